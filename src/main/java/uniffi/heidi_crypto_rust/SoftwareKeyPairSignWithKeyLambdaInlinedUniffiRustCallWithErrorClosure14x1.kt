/*
 * Signs the stored message with the native key pair at the pointer. The message is lowered to its
 * native byte-array form, the signing function is called, and its status is checked before the raw
 * signature is returned.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class SoftwareKeyPairSignWithKeyLambdaInlinedUniffiRustCallWithErrorClosure14x1(
    private val errorHandler: UniffiRustCallStatusErrorHandler<*>,
    private val pointer: Pointer,
    private val message: kotlin.ByteArray,
) : (UniffiRustCallStatusStruct.ByReference) -> Any {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        // The message is lowered on each invocation, so every call sends the bytes it holds at
        // that moment.
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_softwarekeypair_sign_with_key(this.pointer,FfiConverterByteArray.lower(this.message),  status)!!
        // A signing error recorded in the status is handed to the error handler.
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
