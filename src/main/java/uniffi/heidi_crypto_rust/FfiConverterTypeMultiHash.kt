package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeMultiHash: FfiConverter<MultiHash, Pointer> {
    override fun lower(value: MultiHash): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): MultiHash {
        return MultiHash(value)
    }

    override fun read(buf: ByteBuffer): MultiHash {
        // The Rust code always writes pointers as 8 bytes, and will
        // fail to compile if they don't fit.
        return lift(buf.getLong().toPointer())
    }

    /**
     * The size never depends on the hash's contents, only on the fixed Long width used to carry
     * the pointer.
     */
    override fun allocationSize(value: MultiHash) = 8UL

    /**
     * The pointer goes through lower, the same path used when passing a MultiHash directly.
     */
    override fun write(value: MultiHash, buf: ByteBuffer) {
        // The Rust code always expects pointers written as 8 bytes,
        // and will fail to compile if they don't fit.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
