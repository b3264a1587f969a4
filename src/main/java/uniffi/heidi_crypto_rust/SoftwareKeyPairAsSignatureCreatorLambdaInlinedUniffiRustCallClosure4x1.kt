/*
 * Asks the native library for the signature creator that belongs to the key pair behind a pointer.
 * Invoke it with a call-status struct. The native handle it gets back is returned only after
 * uniffiCheckCallStatus has checked that status.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class SoftwareKeyPairAsSignatureCreatorLambdaInlinedUniffiRustCallClosure4x1(
    private val errorHandler: UniffiRustCallStatusErrorHandler<*>,
    private val pointer: Pointer,
) : (UniffiRustCallStatusStruct.ByReference) -> Any {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_softwarekeypair_as_signature_creator(this.pointer,  status)!!
        // The native call fills the status, so this check has to come after it. The error handler
        // decides what a failed status becomes.
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
