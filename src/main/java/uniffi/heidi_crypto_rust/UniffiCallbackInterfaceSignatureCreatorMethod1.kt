/*
 * Declares a JNA callback like the alg slot's callback but with an extra input byte buffer passed
 * by value; the signature-creator vtable holds it in its sign slot.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

internal interface UniffiCallbackInterfaceSignatureCreatorMethod1 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`bytes`: RustBufferStruct.ByValue,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,)
}
