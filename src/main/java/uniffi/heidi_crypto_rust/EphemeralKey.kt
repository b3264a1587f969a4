/*
 * Holds one party's ephemeral key for an ISO/IEC 18013-5 session and derives that session's cipher
 * from it. The role given to the constructor is lowered and fixed at creation. publicKey yields
 * the bytes to send to the peer, and getSessionCipher combines this key with the peer's public key
 * bytes and the session transcript. Each side therefore creates its key, exchanges publicKey
 * results with the other, then calls getSessionCipher with the same transcript. The native handle
 * is freed through UniffiObject when the key is closed or collected.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * A fresh P-256 key of one side of an ISO/IEC 18013-5 session, held by the native library.
 */
open class EphemeralKey : UniffiObject {
    constructor(pointer: Pointer) : super(pointer, { ptr, status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_free_ephemeralkey(ptr, status)
    })

    /**
     * The argument is evaluated before UniffiObject's constructor runs, so a null pointer from the
     * native constructor throws at !! before anything is registered with the cleaner.
     */
    constructor(`role`: Role) : this(
        UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_ephemeralkey_new(
                FfiConverterTypeRole.lower(`role`),
                status,
            ).also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }!!
        },
    )

    /**
     * For subclasses that implement the calls themselves; there is nothing native to free.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, { _, _ -> })

    override fun uniffiClonePointer(): Pointer = UniffiRustCallStatusHelper.withReference { status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_clone_ephemeralkey(pointer!!, status)
            .also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }!!
    }

    fun `publicKey`(): ByteArray = FfiConverterByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference { status ->
            UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_ephemeralkey_public_key(
                it,
                status,
            ).also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }
        }
    })

    /**
     * The result passes through an optional converter, so a caller gets null rather than an
     * exception when no cipher comes back.
     */
    fun `getSessionCipher`(`sessionTranscript`: ByteArray, `peerPublicKey`: ByteArray): SessionCipher? =
        FfiConverterOptionalTypeSessionCipher.lift(callWithPointer {
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_method_ephemeralkey_get_session_cipher(
                    it,
                    FfiConverterByteArray.lower(`sessionTranscript`),
                    FfiConverterByteArray.lower(`peerPublicKey`),
                    status,
                ).also { uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status) }
            }
        })
}
