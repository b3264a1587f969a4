/*
 * Wraps one native encrypt call as a function of a call-status struct: the handle and plaintext
 * are captured at construction, and the native result is returned without converting it to a
 * Kotlin type.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

// Calls the native encrypt method and returns the raw Rust buffer.
internal class SessionCipherEncryptLambdaInlinedUniffiRustCallClosure9x1(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val `pointer`: Pointer, private val `data`: kotlin.ByteArray) : Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    override operator fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt(
            `pointer`, FfiConverterByteArray.lower(`data`),
            status)
        // This runs after the native call so that status holds that call's outcome, and
        // errorHandler sees any failure before returnValue is returned.
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
