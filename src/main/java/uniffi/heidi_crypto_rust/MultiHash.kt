/*
 * Wraps a native multihash: create builds it from a numeric code and hash bytes, fromBase58btc
 * from text, and fromBytes from an encoded byte form. The accessors code, hash, toBase58btc and
 * toBytes read it back, each through callWithPointer with a cloned handle, and check status with
 * the null handler. The three factories report failures as MultiHashException instead. Each
 * accessor builds a closure object holding the handler and the cloned pointer, runs it through
 * withReference, and casts the result to the type its converter lifts: Long for code and a
 * by-value buffer for the rest.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterString
import uniffi.runtime.FfiConverterULong
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * A multihash held by the native library.
 */
open class MultiHash : UniffiObject, MultiHashInterface {
    constructor(pointer: Pointer) : super(pointer, { ptr, status ->
        UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_free_multihash(ptr, status)
    })

    /**
     * For subclasses that implement the calls themselves; there is nothing native to free.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, { _, _ -> })

    /**
     * The clone closure is given this object rather than a pointer, and its result is cast to
     * Pointer; every accessor call consumes one such clone.
     */
    override fun uniffiClonePointer(): Pointer = UniffiRustCallStatusHelper.withReference(
        MultiHashUniffiClonePointerInlinedUniffiRustCallClosure(UniffiNullRustCallStatusErrorHandler, this),
    ) as Pointer

    /**
     * The native code crosses as a signed Long and is reinterpreted as ULong, so -1L reads back as
     * 18446744073709551615.
     */
    override fun `code`(): ULong = FfiConverterULong.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            MultiHashCodeLambdaInlinedUniffiRustCallClosure3x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as Long
    })

    override fun `hash`(): ByteArray = FfiConverterByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            MultiHashHashLambdaInlinedUniffiRustCallClosure5x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as RustBufferStruct.ByValue
    })

    override fun `toBase58btc`(): String = FfiConverterString.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            MultiHashToBase58btcLambdaInlinedUniffiRustCallClosure7x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as RustBufferStruct.ByValue
    })

    override fun `toBytes`(): ByteArray = FfiConverterByteArray.lift(callWithPointer {
        UniffiRustCallStatusHelper.withReference(
            MultiHashToBytesLambdaInlinedUniffiRustCallClosure9x1(UniffiNullRustCallStatusErrorHandler, it),
        ) as RustBufferStruct.ByValue
    })

    companion object {
        // The ULong code is lowered by toLong, which keeps all 64 bits, so codes above
        // Long.MAX_VALUE cross as negative Longs.
        @Throws(MultiHashException::class)
        fun `create`(`code`: ULong, `hash`: ByteArray): MultiHash = MultiHash(
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_multihash_create(
                    FfiConverterULong.lower(`code`),
                    FfiConverterByteArray.lower(`hash`),
                    status,
                ).also { uniffiCheckCallStatus(MultiHashExceptionErrorHandler, status) }!!
            },
        )

        @Throws(MultiHashException::class)
        fun `fromBase58btc`(`str`: String): MultiHash = MultiHash(
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_multihash_from_base58btc(
                    FfiConverterString.lower(`str`),
                    status,
                ).also { uniffiCheckCallStatus(MultiHashExceptionErrorHandler, status) }!!
            },
        )

        @Throws(MultiHashException::class)
        fun `fromBytes`(`bytes`: ByteArray): MultiHash = MultiHash(
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_heidi_crypto_rust_fn_constructor_multihash_from_bytes(
                    FfiConverterByteArray.lower(`bytes`),
                    status,
                ).also { uniffiCheckCallStatus(MultiHashExceptionErrorHandler, status) }!!
            },
        )
    }
}
