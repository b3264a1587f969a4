/*
 * Runs the native base58btc conversion on the held multihash pointer, records the outcome in the
 * status struct, and returns the raw result as Any.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class MultiHashToBase58btcLambdaInlinedUniffiRustCallClosure7x1(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val pointer: Pointer): Function1<UniffiRustCallStatusStruct.ByReference, Any> {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_multihash_to_base58btc(
            pointer,
            status)
        // The check reads the status the native call just wrote and uses errorHandler for
        // failures, so it must come after that call and before returning.
        uniffiCheckCallStatus(
            errorHandler = errorHandler,
            status = status
        )
        return returnValue
    }
}
