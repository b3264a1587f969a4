/*
 * Declares a JNA callback that native code calls with a handle, a buffer to fill as the result and
 * a call status structure passed by reference.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

internal interface UniffiCallbackInterfaceSignatureCreatorMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,)
}
