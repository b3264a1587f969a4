/*
 * Runs the native multihash code method on the held pointer, fills the given status struct, and
 * returns the raw result typed as Any.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class MultiHashCodeLambdaInlinedUniffiRustCallClosure3x1(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val pointer: Pointer): Function1<UniffiRustCallStatusStruct.ByReference, Any> {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_multihash_code(
            pointer,status)
        // The native call must fill status before it is checked here with errorHandler, so the
        // order of these two steps cannot be swapped.
        uniffiCheckCallStatus(
            errorHandler = errorHandler,
            status = status
        )
        return returnValue
    }
}
