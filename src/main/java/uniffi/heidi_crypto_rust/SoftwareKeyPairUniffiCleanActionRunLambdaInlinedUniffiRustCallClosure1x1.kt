/*
 * Releases the native key pair at the stored pointer by calling the library's free function. The
 * status that call fills is then checked.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class SoftwareKeyPairUniffiCleanActionRunLambdaInlinedUniffiRustCallClosure1x1(
    private val errorHandler: UniffiRustCallStatusErrorHandler<*>,
    private val pointer: Pointer,
) : (UniffiRustCallStatusStruct.ByReference) -> Any {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        // Nothing is returned by the free call, so no result is kept.
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_free_softwarekeypair(this.pointer, status)
        uniffiCheckCallStatus(errorHandler, status)
        // Unit satisfies the closure's Any return type.
        return Unit
    }
}
