/*
 * Encodes an optional SessionCipher by prefixing FfiConverterTypeSessionCipher's encoding with a
 * one-byte flag; write emits the flag and then the cipher, and read must consume them in the same
 * order.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
public object FfiConverterOptionalTypeSessionCipher: FfiConverterRustBuffer<SessionCipher?> {
    override fun read(buf: ByteBuffer): SessionCipher? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSessionCipher.read(buf)
    }

    override fun allocationSize(value: SessionCipher?): ULong {
        if (value == null) {
            // A null value writes just the flag, so it needs one byte.
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSessionCipher.allocationSize(value)
        }
    }

    override fun write(value: SessionCipher?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSessionCipher.write(value, buf)
        }
    }
}
