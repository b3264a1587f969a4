/*
 * Encodes a nullable list of X509Certificate values as a one-byte presence tag ahead of
 * FfiConverterSequenceTypeX509Certificate's encoding, so null costs one byte and an empty list
 * stays distinct from null.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
public object FfiConverterOptionalSequenceTypeX509Certificate: FfiConverterRustBuffer<List<X509Certificate>?> {
    override fun read(buf: ByteBuffer): List<X509Certificate>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeX509Certificate.read(buf)
    }

    override fun allocationSize(value: List<X509Certificate>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, an inner encoding of 20 bytes gives 21 here.
            return 1UL + FfiConverterSequenceTypeX509Certificate.allocationSize(value)
        }
    }

    override fun write(value: List<X509Certificate>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeX509Certificate.write(value, buf)
        }
    }
}
