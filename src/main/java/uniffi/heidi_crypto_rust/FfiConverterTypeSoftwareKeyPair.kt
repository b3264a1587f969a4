/*
 * Carries SoftwareKeyPair objects over the FFI as pointers, passed directly or stored as 8-byte
 * values in a buffer, with read and write built on lift and lower.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeSoftwareKeyPair: FfiConverter<SoftwareKeyPair, Pointer> {
    override fun lower(value: SoftwareKeyPair): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): SoftwareKeyPair {
        return SoftwareKeyPair(value)
    }

    override fun read(buf: ByteBuffer): SoftwareKeyPair {
        return lift(buf.getLong().toPointer())
    }

    /**
     * The fixed size matches the single putLong in write, whatever the key pair holds.
     */
    override fun allocationSize(value: SoftwareKeyPair) = 8UL

    override fun write(value: SoftwareKeyPair, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
