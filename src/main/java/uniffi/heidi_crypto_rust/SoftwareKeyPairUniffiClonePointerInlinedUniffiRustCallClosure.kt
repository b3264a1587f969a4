/*
 * Asks the native library to clone the handle of the given key pair. The status is checked before
 * the new native handle is returned to the caller.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class SoftwareKeyPairUniffiClonePointerInlinedUniffiRustCallClosure(
    private val errorHandler: UniffiRustCallStatusErrorHandler<*>,
    private val keyPair: SoftwareKeyPair,
) : (UniffiRustCallStatusStruct.ByReference) -> Any {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        // Reads the key pair's current pointer at call time. `!!` throws a NullPointerException if
        // that pointer is null.
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_clone_softwarekeypair(this.keyPair.pointer!!, status)!!
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
