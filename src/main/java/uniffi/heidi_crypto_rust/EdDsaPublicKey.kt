/*
 * Wraps a native Ed25519 public key handle, which fromMultibase creates from a multibase string
 * and verify uses to check a signature over a message. Every call runs through
 * UniffiObject.callWithPointer, which counts the call and hands the native function a cloned
 * handle. The free function given to the first constructor releases the handle once the object is
 * destroyed or collected. Both fromMultibase and verify check their call status with
 * EdDsaExceptionErrorHandler, so native failures surface as EdDsaException.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * An Ed25519 public key held by the native library.
 */
open class EdDsaPublicKey : UniffiObject {
    constructor(pointer: Pointer) : super(pointer, { ptr, status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_free_eddsapublickey(ptr, status)
    })

    /**
     * For subclasses that implement the calls themselves; there is nothing native to free.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, { _, _ -> })

    /**
     * Returns a second native reference for one call to consume; pointer!! throws for an object
     * built with NoPointer, whose pointer is null.
     */
    override fun uniffiClonePointer(): Pointer = UniffiRustCallStatusHelper.withReference { status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_clone_eddsapublickey(pointer!!, status)
            .also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }!!
    }

    @Throws(EdDsaException::class)
    fun `verify`(`message`: ByteArray, `signature`: ByteArray): Boolean = FfiConverterBoolean.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_eddsapublickey_verify(
                it,
                FfiConverterByteArray.lower(`message`),
                FfiConverterByteArray.lower(`signature`),
                status,
            ).also { uniffiCheckCallStatus(EdDsaExceptionErrorHandler, status) }
        }
    })

    companion object {
        @Throws(EdDsaException::class)
        fun `fromMultibase`(`str`: String): EdDsaPublicKey = EdDsaPublicKey(
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_eddsapublickey_from_multibase(
                    FfiConverterString.lower(`str`),
                    status,
                ).also { uniffiCheckCallStatus(EdDsaExceptionErrorHandler, status) }!!
            },
        )
    }
}
