package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeEphemeralKey: FfiConverter<EphemeralKey, Pointer> {
    override fun lower(value: EphemeralKey): Pointer = value.uniffiClonePointer()

    /**
     * Every pointer taken from a buffer is wrapped in a new EphemeralKey.
     */
    override fun lift(value: Pointer): EphemeralKey {
        return EphemeralKey(value)
    }

    override fun read(buf: ByteBuffer): EphemeralKey {
        // The Rust code always writes pointers as 8 bytes, and will
        // fail to compile if they don't fit.
        return lift(buf.getLong().toPointer())
    }

    /**
     * This must equal the 8 bytes putLong writes, or the buffer is sized too short for the
     * pointer.
     */
    override fun allocationSize(value: EphemeralKey) = 8UL

    override fun write(value: EphemeralKey, buf: ByteBuffer) {
        // The Rust code always expects pointers written as 8 bytes,
        // and will fail to compile if they don't fit.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
