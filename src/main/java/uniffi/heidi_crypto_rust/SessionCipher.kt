/*
 * Wraps the native keys of one ISO/IEC 18013-5 session, as EphemeralKey.getSessionCipher returns
 * them. It offers encrypt and decrypt plus Device and Reader variants of each. Every method lowers
 * its byte argument, calls the native side through callWithPointer with a cloned handle, and lifts
 * the answer through FfiConverterOptionalByteArray, so all six return null instead of declaring an
 * exception. In the example, the device's decrypt opens the output of the reader's encrypt, and
 * each side holds a cipher from its own EphemeralKey.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * The keys of one ISO/IEC 18013-5 session, held by the native library with a message counter
 * for each direction; made by EphemeralKey.getSessionCipher.
 */
open class SessionCipher : UniffiObject, SessionCipherInterface {
    constructor(pointer: Pointer) : super(pointer, { ptr, status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_free_sessioncipher(ptr, status)
    })

    /**
     * For subclasses that implement the calls themselves; there is nothing native to free.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, { _, _ -> })

    /**
     * The clone closure is given this object, and withReference's result is cast to Pointer for
     * callWithPointer to hand to the call.
     */
    override fun uniffiClonePointer(): Pointer = UniffiRustCallStatusHelper.withReference(
        SessionCipherUniffiClonePointerInlinedUniffiRustCallClosure(UniffiNullRustCallStatusErrorHandler, this),
    ) as Pointer

    /**
     * decrypt calls the native function inline, while the other five wrap the handler, the cloned
     * pointer and the argument in a closure object; all of them check status with the null
     * handler.
     */
    override fun `decrypt`(`ciphertext`: ByteArray): ByteArray? = FfiConverterOptionalByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_sessioncipher_decrypt(
                it,
                FfiConverterByteArray.lower(`ciphertext`),
                status,
            ).also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }
        }
    })

    override fun `decryptDevice`(`ciphertext`: ByteArray): ByteArray? = FfiConverterOptionalByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SessionCipherDecryptDeviceLambdaInlinedUniffiRustCallClosure5x1(UniffiNullRustCallStatusErrorHandler, it, `ciphertext`),
        ) as RustBufferStruct.ByValue
    })

    override fun `decryptReader`(`ciphertext`: ByteArray): ByteArray? = FfiConverterOptionalByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SessionCipherDecryptReaderLambdaInlinedUniffiRustCallClosure7x1(UniffiNullRustCallStatusErrorHandler, it, `ciphertext`),
        ) as RustBufferStruct.ByValue
    })

    /**
     * A null result reaches the caller as it is; the example turns it into an exception with !!.
     */
    override fun `encrypt`(`data`: ByteArray): ByteArray? = FfiConverterOptionalByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SessionCipherEncryptLambdaInlinedUniffiRustCallClosure9x1(UniffiNullRustCallStatusErrorHandler, it, `data`),
        ) as RustBufferStruct.ByValue
    })

    override fun `encryptDevice`(`data`: ByteArray): ByteArray? = FfiConverterOptionalByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SessionCipherEncryptDeviceLambdaInlinedUniffiRustCallClosure11x1(UniffiNullRustCallStatusErrorHandler, it, `data`),
        ) as RustBufferStruct.ByValue
    })

    override fun `encryptReader`(`data`: ByteArray): ByteArray? = FfiConverterOptionalByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            SessionCipherEncryptReaderLambdaInlinedUniffiRustCallClosure13x1(UniffiNullRustCallStatusErrorHandler, it, `data`),
        ) as RustBufferStruct.ByValue
    })
}
