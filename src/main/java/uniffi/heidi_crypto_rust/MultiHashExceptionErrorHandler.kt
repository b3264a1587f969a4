/*
 * Turns an error buffer from a native call into a MultiHashException by delegating to
 * FfiConverterTypeMultiHashError.lift.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusErrorHandler

object MultiHashExceptionErrorHandler :
    UniffiRustCallStatusErrorHandler<MultiHashException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): MultiHashException = FfiConverterTypeMultiHashError.lift(errorBuf)
}
