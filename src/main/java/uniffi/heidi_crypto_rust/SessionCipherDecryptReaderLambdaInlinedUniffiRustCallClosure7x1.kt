/*
 * Wraps one native decrypt_reader call as a function of a call-status struct: the handle and
 * ciphertext are captured at construction, and the native result is returned without converting it
 * back to bytes.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

// Calls the native decrypt_reader method and returns the raw Rust buffer.
internal class SessionCipherDecryptReaderLambdaInlinedUniffiRustCallClosure7x1(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val `pointer`: Pointer, private val `ciphertext`: kotlin.ByteArray) : Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    override operator fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt_reader(
            `pointer`, FfiConverterByteArray.lower(`ciphertext`),
            status)
        // This check must follow the native call, because status is written only by that call;
        // reversing the order would inspect an unfilled status.
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
