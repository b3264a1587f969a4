package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeEdDsaPublicKey: FfiConverter<EdDsaPublicKey, Pointer> {
    override fun lower(value: EdDsaPublicKey): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): EdDsaPublicKey {
        return EdDsaPublicKey(value)
    }

    /**
     * Read and write must agree on this 8-byte width so that the fields after it line up.
     */
    override fun read(buf: ByteBuffer): EdDsaPublicKey {
        // The Rust code always writes pointers as 8 bytes, and will
        // fail to compile if they don't fit.
        return lift(buf.getLong().toPointer())
    }

    /**
     * This is always 8, because read and write move the pointer as a Long whatever the platform's
     * pointer width is.
     */
    override fun allocationSize(value: EdDsaPublicKey) = 8UL

    override fun write(value: EdDsaPublicKey, buf: ByteBuffer) {
        // The Rust code always expects pointers written as 8 bytes,
        // and will fail to compile if they don't fit.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
