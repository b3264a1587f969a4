/*
 * Wraps one native encrypt_device call as a function of a call-status struct: the plaintext and
 * handle are captured at construction, and the native result is returned without converting it to
 * a Kotlin byte array.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

// Calls the native encrypt_device method and returns the raw Rust buffer.
internal class SessionCipherEncryptDeviceLambdaInlinedUniffiRustCallClosure11x1(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val `pointer`: Pointer, private val `data`: kotlin.ByteArray) : Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    override operator fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt_device(
            `pointer`, FfiConverterByteArray.lower(`data`),
            status)
        // Any error recorded in status by the native call goes to errorHandler here, before the
        // caller sees returnValue.
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
