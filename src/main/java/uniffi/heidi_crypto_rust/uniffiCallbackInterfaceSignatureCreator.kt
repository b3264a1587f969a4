/*
 * Lets native code call a Kotlin SignatureCreator through a table of callbacks. Each callback uses
 * the handle it receives to fetch the object from a shared handle map, runs the method, and writes
 * the lowered result into the out buffer, with the outcome recorded in the call status. Native
 * code can reach these objects only after register has passed the table over, and the free
 * callback drops a handle from the map.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.setValue
import uniffi.runtime.uniffiTraitInterfaceCall
import uniffi.runtime.uniffiTraitInterfaceCallWithError

internal object uniffiCallbackInterfaceSignatureCreator {
    

    internal object alg : UniffiCallbackInterfaceSignatureCreatorMethod0 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: RustBufferStruct,
            uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
        ) {
            val uniffiObj = FfiConverterTypeSignatureCreator.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.alg(
                    
                )
            }
            val writeReturn = { value: String ->
                uniffiOutReturn.setValue( FfiConverterString.lower(value))
            }
            // The wrapper runs makeCall, passes the returned string to writeReturn, and records
            // the outcome in uniffiCallStatus.
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object sign : UniffiCallbackInterfaceSignatureCreatorMethod1 {
        override fun callback(
            uniffiHandle: Long,
            bytes: RustBufferStruct.ByValue,
            uniffiOutReturn: RustBufferStruct,
            uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
        ) {
            val uniffiObj = FfiConverterTypeSignatureCreator.handleMap.get(uniffiHandle)
            // The incoming bytes are lifted from the Rust buffer only when the wrapper actually
            // runs the call.
            val makeCall = { ->
                uniffiObj.sign(
                    FfiConverterByteArray.lift(bytes),
                )
            }
            val writeReturn = { value: ByteArray ->
                uniffiOutReturn.setValue( FfiConverterByteArray.lower(value))
            }
            // Unlike alg, sign may throw SigningException, which is lowered through
            // FfiConverterTypeSigningError into the status.
            uniffiTraitInterfaceCallWithError(
                uniffiCallStatus,
                makeCall,
                writeReturn,
                { e: SigningException -> FfiConverterTypeSigningError.lower(e) }
            )
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Removing the entry releases the map's reference to the object, which native code
            // triggers once it no longer needs this handle.
            FfiConverterTypeSignatureCreator.handleMap.remove(handle)
        }
    }

    /**
     * The three callbacks are passed positionally, in the order alg, sign, then free.
     */
    internal val vtable = UniffiVTableCallbackInterfaceSignatureCreatorStruct(
        alg,
        sign,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_heidi_crypto_rust_fn_init_callback_vtable_signaturecreator(vtable)
    }
}
