/*
 * Converts VerificationKey objects to and from native pointers for FFI calls, and stores them in
 * byte buffers as one 8-byte Long; read and write reuse lift and lower, so buffered and direct
 * transfers take the same path.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeVerificationKey: FfiConverter<VerificationKey, Pointer> {
    override fun lower(value: VerificationKey): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): VerificationKey = VerificationKey(value)

    override fun read(buf: ByteBuffer): VerificationKey {
        // Pointers are always written as 8 bytes.
        return lift(buf.getLong().toPointer())
    }

    /**
     * Must equal the single Long that write emits.
     */
    override fun allocationSize(value: VerificationKey) = 8UL

    override fun write(value: VerificationKey, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
