/*
 * Wraps a signer the native library hands out, such as the one SoftwareKeyPair.asSignatureCreator
 * returns and createCert takes in the example. alg returns the algorithm name and sign returns
 * signature bytes over its input. Both run through callWithPointer, so they fail with
 * IllegalStateException once the object is destroyed. Only sign checks its status with
 * SigningExceptionErrorHandler, which lifts native failures into SigningException.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * A SignatureCreator the native library made, such as SoftwareKeyPair.asSignatureCreator().
 */
open class SignatureCreatorImpl : UniffiObject, SignatureCreator {
    constructor(pointer: Pointer) : super(pointer, { ptr, status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_free_signaturecreator(ptr, status)
    })

    /**
     * For subclasses that implement the calls themselves; there is nothing native to free.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, { _, _ -> })

    override fun uniffiClonePointer(): Pointer = UniffiRustCallStatusHelper.withReference { status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_clone_signaturecreator(pointer!!, status)
            .also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }!!
    }

    override fun `alg`(): String = FfiConverterString.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_signaturecreator_alg(
                it,
                status,
            ).also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }
        }
    })

    @Throws(SigningException::class)
    override fun `sign`(`bytes`: ByteArray): ByteArray = FfiConverterByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_signaturecreator_sign(
                it,
                FfiConverterByteArray.lower(`bytes`),
                status,
            ).also { uniffiCheckCallStatus(SigningExceptionErrorHandler, status) }
        }
    })
}
