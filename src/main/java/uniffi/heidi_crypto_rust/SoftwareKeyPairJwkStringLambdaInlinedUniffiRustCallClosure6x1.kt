/*
 * Fetches the key pair's public JWK string from the native library through the given pointer. It
 * checks the call status the native side filled, then returns the raw native result for the caller
 * to convert.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.UniffiRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus

class SoftwareKeyPairJwkStringLambdaInlinedUniffiRustCallClosure6x1(
    private val errorHandler: UniffiRustCallStatusErrorHandler<*>,
    private val pointer: Pointer,
) : (UniffiRustCallStatusStruct.ByReference) -> Any {
    override fun invoke(status: UniffiRustCallStatusStruct.ByReference): Any {
        // The `!!` throws a NullPointerException if the native side returns null.
        val returnValue = UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_softwarekeypair_jwk_string(this.pointer,  status)!!
        uniffiCheckCallStatus(errorHandler, status)
        return returnValue
    }
}
