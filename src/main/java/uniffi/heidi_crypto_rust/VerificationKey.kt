/*
 * Wraps a native P-256 public key, which fromCoords builds from its x and y coordinate bytes and
 * verify uses to check ES256 signatures. Both calls check status with the null handler and declare
 * no exception, so verify answers with a Boolean alone. Calls go through callWithPointer with a
 * cloned handle, and the handle is freed when the object is closed or collected.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * A P-256 public key held by the native library, checking ES256 signatures.
 */
open class VerificationKey : UniffiObject {
    constructor(pointer: Pointer) : super(pointer, { ptr, status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_free_verificationkey(ptr, status)
    })

    /**
     * For subclasses that implement the calls themselves; there is nothing native to free.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, { _, _ -> })

    override fun uniffiClonePointer(): Pointer = UniffiRustCallStatusHelper.withReference { status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_clone_verificationkey(pointer!!, status)
            .also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }!!
    }

    /**
     * Signature comes first and data second, the reverse of EdDsaPublicKey.verify; swapping them
     * still compiles, since both are ByteArray.
     */
    fun `verify`(`signature`: ByteArray, `data`: ByteArray): Boolean = FfiConverterBoolean.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_verificationkey_verify(
                it,
                FfiConverterByteArray.lower(`signature`),
                FfiConverterByteArray.lower(`data`),
                status,
            ).also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }
        }
    })

    companion object {
        // Each coordinate crosses as its own buffer holding a 4-byte length and then the bytes, so
        // a 32-byte coordinate becomes 36 bytes.
        fun `fromCoords`(`x`: ByteArray, `y`: ByteArray): VerificationKey = VerificationKey(
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_verificationkey_from_coords(
                    FfiConverterByteArray.lower(`x`),
                    FfiConverterByteArray.lower(`y`),
                    status,
                ).also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }!!
            },
        )
    }
}
