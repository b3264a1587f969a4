package uniffi.runtime

import com.sun.jna.Structure
import uniffi.heidi_crypto_rust.UNIFFI_CALLBACK_ERROR
import uniffi.heidi_crypto_rust.UNIFFI_CALLBACK_SUCCESS
import uniffi.heidi_crypto_rust.UNIFFI_CALLBACK_UNEXPECTED_ERROR

/**
 * Filled in by every native call: code 0 is success, 1 a declared error serialized in error_buf,
 * 2 an unexpected failure whose message is in error_buf.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatusStruct : Structure() {
    @JvmField var code: Byte = 0
    /**
     * It starts as success with an empty buffer, so a call that reports nothing counts as success.
     */
    @JvmField var error_buf: RustBufferStruct.ByValue = RustBufferStruct.ByValue()

    class ByReference : UniffiRustCallStatusStruct(), Structure.ByReference
}

object UniffiRustCallStatusHelper

/**
 * Runs block with a fresh status for one native call.
 */
fun <U> UniffiRustCallStatusHelper.withReference(block: (UniffiRustCallStatusStruct.ByReference) -> U): U =
    block(UniffiRustCallStatusStruct.ByReference())

/**
 * An unexpected failure of the native library, or a declared error where the call declares none.
 */
class InternalException(message: String) : kotlin.Exception(message)

/**
 * Turns the error buffer of a failed call into the exception the call declares.
 */
interface UniffiRustCallStatusErrorHandler<out E : kotlin.Exception> {
    fun lift(errorBuf: RustBufferStruct.ByValue): E
}

object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): InternalException {
        // Nothing in the buffer is read, but it is still freed.
        RustBufferStruct.free(errorBuf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

fun uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<*>,
    status: UniffiRustCallStatusStruct.ByReference,
) {
    when (status.code.toInt()) {
        UNIFFI_CALLBACK_SUCCESS -> return
        // The handler takes ownership of error_buf and must free it.
        UNIFFI_CALLBACK_ERROR -> throw errorHandler.lift(status.error_buf)
        UNIFFI_CALLBACK_UNEXPECTED_ERROR -> {
            // The message arrives as a top-level string; an empty buffer carries none.
            if (status.error_buf.len > 0) {
                // lift frees the buffer after copying the message.
                throw InternalException(FfiConverterString.lift(status.error_buf))
            } else {
                throw InternalException("Rust panic")
            }
        }
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}

/**
 * Runs a Kotlin implementation for the native library and reports any exception as an
 * unexpected failure.
 */
fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatusStruct.ByReference,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        callStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
        // toString includes the class name, for example "java.lang.IllegalStateException: msg".
        callStatus.error_buf = FfiConverterString.lower(e.toString())
    }
}

/**
 * As uniffiTraitInterfaceCall, but an exception of the declared type E is reported as a declared
 * error, serialized by lowerError.
 */
inline fun <T, reified E : Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatusStruct.ByReference,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBufferStruct.ByValue,
) {
    try {
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        // The check works at run time only because E is reified, which requires this function to
        // be inline.
        if (e is E) {
            callStatus.code = UNIFFI_CALLBACK_ERROR.toByte()
            // The buffer from lowerError passes to the native caller, which frees it.
            callStatus.error_buf = lowerError(e)
        } else {
            callStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
            callStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}
