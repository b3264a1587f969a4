package uniffi.heidi_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

/**
 * Turns the error buffer of a failed native call into a SigningException.
 */
object SigningExceptionErrorHandler :
    UniffiRustCallStatusErrorHandler<SigningException> {
    /**
     * Used by sign, signWithKey, fromJwkString and fromPrivateKey, the calls that can fail with a
     * SigningError.
     */
    override fun lift(errorBuf: RustBufferStruct.ByValue): SigningException = FfiConverterTypeSigningError.lift(errorBuf)
}
