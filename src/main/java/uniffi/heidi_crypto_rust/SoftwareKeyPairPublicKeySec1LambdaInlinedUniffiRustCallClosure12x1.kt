/*
 * Calls the native library for the key pair's SEC1-encoded public key. The call status is checked
 * before the raw native result is returned to the caller.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class SoftwareKeyPairPublicKeySec1LambdaInlinedUniffiRustCallClosure12x1(
    private val errorHandler: UniffiRustCallStatusErrorHandler<*>,
    private val pointer: Pointer,
) : (UniffiRustCallStatusStruct.ByReference) -> Any {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        // The pointer is passed as is. It must refer to a live native key pair.
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_softwarekeypair_public_key_sec1(this.pointer,  status)!!
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
