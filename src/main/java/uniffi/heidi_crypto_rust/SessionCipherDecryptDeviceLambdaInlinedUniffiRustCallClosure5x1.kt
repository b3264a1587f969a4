/*
 * Wraps one native decrypt_device call as a function of a call-status struct: the cipher handle
 * and ciphertext are captured at construction, and the native result is returned without
 * conversion to a Kotlin type.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

// Calls the native decrypt_device method and returns the raw Rust buffer.
internal class SessionCipherDecryptDeviceLambdaInlinedUniffiRustCallClosure5x1(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val `pointer`: Pointer, private val `ciphertext`: kotlin.ByteArray) : Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    override operator fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt_device(
            `pointer`, FfiConverterByteArray.lower(`ciphertext`),
            status)
        // This runs after the native call has filled in status, so an error reported there reaches
        // errorHandler before returnValue is handed back.
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
