/*
 * Wraps one native encrypt_reader call as a function of a call-status struct: the handle and
 * plaintext are captured at construction, and the native result is returned without conversion.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

// Calls the native encrypt_reader method and returns the raw Rust buffer.
internal class SessionCipherEncryptReaderLambdaInlinedUniffiRustCallClosure13x1(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val `pointer`: Pointer, private val `data`: kotlin.ByteArray) : Function1<UniffiRustCallStatusStruct.ByReference, Any?> {
    override operator fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any? {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_sessioncipher_encrypt_reader(
            `pointer`, FfiConverterByteArray.lower(`data`),
            status)
        // This must follow the native call, since that call fills in status; any error it reports
        // is passed to errorHandler before returnValue is handed on.
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
