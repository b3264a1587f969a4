/*
 * Error type lifted by MultiHashExceptionErrorHandler; DecodeException's message reads "v1=" then
 * v1.
 */
package uniffi.heidi_crypto_rust

sealed class MultiHashException: Exception() {
    class DecodeException(val `v1`: kotlin.String) : MultiHashException() {
        override val message: kotlin.String
            get() = "v1=${ `v1` }"
    }
}
