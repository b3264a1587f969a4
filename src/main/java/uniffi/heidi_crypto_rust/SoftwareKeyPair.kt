/*
 * Holds a native P-256 key pair. The no-argument constructor makes a fresh one, and fromJwkString
 * and fromPrivateKey restore one. It exposes the public JWK, private JWK, private key bytes, SEC1
 * public key, an ES256 signature over a message, and a SignatureCreator view for APIs that take
 * one. Every method runs through callWithPointer with a cloned handle, and most build a closure
 * object holding the error handler and pointer, run it with withReference, and cast the result to
 * what the converter lifts. Only signWithKey and the two restoring factories report failures, as
 * SigningException; the rest check status with the null handler.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * A P-256 key pair held by the native library, signing ES256.
 */
open class SoftwareKeyPair : UniffiObject, SoftwareKeyPairInterface {
    /**
     * Freeing goes through a closure object given the null handler and the pointer and invoked
     * with the status, rather than through a direct native call.
     */
    constructor(pointer: Pointer) : super(pointer, { ptr, status ->
        SoftwareKeyPairUniffiCleanActionRunLambdaInlinedUniffiRustCallClosure1x1(UniffiNullRustCallStatusErrorHandler, ptr)(status)
    })

    constructor() : this(
        UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_new(
                status,
            ).also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }!!
        },
    )

    /**
     * For subclasses that implement the calls themselves; there is nothing native to free.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, { _, _ -> })

    override fun uniffiClonePointer(): Pointer = UniffiRustCallStatusHelper.withReference(
        SoftwareKeyPairUniffiClonePointerInlinedUniffiRustCallClosure(UniffiNullRustCallStatusErrorHandler, this),
    ) as Pointer

    /**
     * The result is a raw pointer, which FfiConverterTypeSignatureCreator lifts into a
     * SignatureCreator.
     */
    override fun asSignatureCreator(): SignatureCreator = FfiConverterTypeSignatureCreator.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SoftwareKeyPairAsSignatureCreatorLambdaInlinedUniffiRustCallClosure4x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as Pointer
    })

    override fun jwkString(): String = FfiConverterString.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SoftwareKeyPairJwkStringLambdaInlinedUniffiRustCallClosure6x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as RustBufferStruct.ByValue
    })

    override fun privateJwkString(): String = FfiConverterString.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SoftwareKeyPairPrivateJwkStringLambdaInlinedUniffiRustCallClosure8x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as RustBufferStruct.ByValue
    })

    override fun privateKeyBytes(): ByteArray = FfiConverterByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SoftwareKeyPairPrivateKeyBytesLambdaInlinedUniffiRustCallClosure10x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as RustBufferStruct.ByValue
    })

    override fun publicKeySec1(): ByteArray = FfiConverterByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SoftwareKeyPairPublicKeySec1LambdaInlinedUniffiRustCallClosure12x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as RustBufferStruct.ByValue
    })

    /**
     * Unlike the other accessors, it passes the message along and uses
     * SigningExceptionErrorHandler; the example uses the result directly as the JWT's ES256
     * signature.
     */
    @Throws(SigningException::class)
    override fun signWithKey(message: ByteArray): ByteArray = FfiConverterByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SoftwareKeyPairSignWithKeyLambdaInlinedUniffiRustCallWithErrorClosure14x1(SigningExceptionErrorHandler, it, message),
        ) as RustBufferStruct.ByValue
    })

    /**
     * UniffiObject passes true when building its "already destroyed" message and false for its
     * "counter would overflow" message, so each case gets its own closure.
     */
    override fun uniffiClassName(destroyed: Boolean): String? =
        if (destroyed) SoftwareKeyPairCallWithPointerClosure(this::class)() else SoftwareKeyPairCallWithPointerClosure2(this::class)()

    companion object {
        // The JWK string is lowered to UTF-8 bytes. A native failure is reported as
        // SigningException, and a null pointer returned with a clean status throws at !!.
        @Throws(SigningException::class)
        fun `fromJwkString`(`jwkString`: String): SoftwareKeyPair = SoftwareKeyPair(
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_from_jwk_string(
                    FfiConverterString.lower(`jwkString`),
                    status,
                ).also { uniffiCheckCallStatus(SigningExceptionErrorHandler, status) }!!
            },
        )

        @Throws(SigningException::class)
        fun `fromPrivateKey`(`privateKey`: ByteArray): SoftwareKeyPair = SoftwareKeyPair(
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_softwarekeypair_from_private_key(
                    FfiConverterByteArray.lower(`privateKey`),
                    status,
                ).also { uniffiCheckCallStatus(SigningExceptionErrorHandler, status) }!!
            },
        )
    }
}
