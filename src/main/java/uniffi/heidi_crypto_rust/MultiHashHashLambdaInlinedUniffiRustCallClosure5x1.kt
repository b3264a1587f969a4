/*
 * Runs the native multihash hash method on the held pointer, fills the given status struct, and
 * hands back the raw result typed as Any.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class MultiHashHashLambdaInlinedUniffiRustCallClosure5x1(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val pointer: Pointer): Function1<UniffiRustCallStatusStruct.ByReference, Any> {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_multihash_hash(
            pointer,
            status)
        // Status is checked with errorHandler only after the native call has written it, and
        // before returnValue is handed back.
        uniffiCheckCallStatus(
            errorHandler = errorHandler,
            status = status
        )
        return returnValue
    }
}
