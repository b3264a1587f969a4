/*
 * Gets the key pair's raw private key bytes from the native library through the given pointer. The
 * native result goes back unconverted, after the status filled by the call has been checked.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class SoftwareKeyPairPrivateKeyBytesLambdaInlinedUniffiRustCallClosure10x1(
    private val errorHandler: UniffiRustCallStatusErrorHandler<*>,
    private val pointer: Pointer,
) : (UniffiRustCallStatusStruct.ByReference) -> Any {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_softwarekeypair_private_key_bytes(this.pointer,  status)!!
        // An error recorded in the status is passed to the error handler here.
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
