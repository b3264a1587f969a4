/*
 * Passes SessionCipher objects across the FFI as native pointers, either directly or as 8-byte
 * values inside a buffer, with read and write built on lift and lower so both paths agree.
 */
package uniffi.heidi_crypto_rust

import com.sun.jna.Pointer

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.getPointerNativeValue
import uniffi.runtime.toPointer

public object FfiConverterTypeSessionCipher: FfiConverter<SessionCipher, Pointer> {
    override fun lower(value: SessionCipher): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): SessionCipher {
        return SessionCipher(value)
    }

    override fun read(buf: ByteBuffer): SessionCipher {
        // The 8-byte value that write stores is turned back into a pointer and wrapped in a new
        // SessionCipher.
        return lift(buf.getLong().toPointer())
    }

    override fun allocationSize(value: SessionCipher) = 8UL

    override fun write(value: SessionCipher, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(getPointerNativeValue(lower(value)))
    }
}
