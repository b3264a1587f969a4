/*
 * Asks the native library to clone the multihash held by multiHash and returns the new pointer as
 * Any once the status has been checked.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class MultiHashUniffiClonePointerInlinedUniffiRustCallClosure(private val errorHandler: UniffiRustCallStatusErrorHandler<*>, private val multiHash: MultiHash): Function1<UniffiRustCallStatusStruct.ByReference, Any> {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        // Each !! throws NullPointerException: first if multiHash.pointer is null, then if the
        // native call returns null.
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_clone_multihash(
            multiHash.pointer!!,
            status)!!
        uniffiCheckCallStatus(
            errorHandler = errorHandler,
            status = status
        )
        return returnValue
    }
}
