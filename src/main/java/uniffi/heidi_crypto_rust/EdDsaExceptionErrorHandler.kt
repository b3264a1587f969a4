package uniffi.heidi_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

/**
 * Turns the error buffer of a failed native call into a EdDsaException.
 */
object EdDsaExceptionErrorHandler :
    UniffiRustCallStatusErrorHandler<EdDsaException> {
    /**
     * Used for every native call that can fail with an EdDsaError.
     */
    override fun lift(errorBuf: RustBufferStruct.ByValue): EdDsaException = FfiConverterTypeEdDsaError.lift(errorBuf)
}
