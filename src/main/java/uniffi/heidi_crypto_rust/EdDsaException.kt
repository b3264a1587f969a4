/*
 * Sealed error hierarchy with decode and verification cases, each carrying one string that becomes
 * its message as v1=<text>.
 */
package uniffi.heidi_crypto_rust

sealed class EdDsaException: kotlin.Exception() {
    
    class DecodeException(
        val v1: kotlin.String
    ) : EdDsaException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class VerificationException(
        val v1: kotlin.String
    ) : EdDsaException() {
        override val message
            get() = "v1=${ v1 }"
    }
}
