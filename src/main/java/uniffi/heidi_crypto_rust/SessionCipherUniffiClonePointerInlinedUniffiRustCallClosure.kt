/*
 * Wraps the native clone call for one SessionCipher as a function of a call-status struct, and
 * returns the native result unconverted once the status has been checked.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

// Asks the native side for a cloned handle of the given session cipher.
internal class SessionCipherUniffiClonePointerInlinedUniffiRustCallClosure(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val `cipher`: SessionCipher) : Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    override operator fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_clone_sessioncipher(
            `cipher`.pointer!!, 
            status)
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
