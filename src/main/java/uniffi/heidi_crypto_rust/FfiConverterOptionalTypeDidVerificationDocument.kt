/*
 * Wraps FfiConverterTypeDidVerificationDocument so a DidVerificationDocument may be absent: a zero
 * tag byte stands for null, a one for an encoded document that follows, and the reported size
 * counts that extra byte.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
public object FfiConverterOptionalTypeDidVerificationDocument: FfiConverterRustBuffer<DidVerificationDocument?> {
    override fun read(buf: ByteBuffer): DidVerificationDocument? {
        // A zero tag returns null after consuming only that single byte.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDidVerificationDocument.read(buf)
    }

    override fun allocationSize(value: DidVerificationDocument?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeDidVerificationDocument.allocationSize(value)
        }
    }

    override fun write(value: DidVerificationDocument?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDidVerificationDocument.write(value, buf)
        }
    }
}
