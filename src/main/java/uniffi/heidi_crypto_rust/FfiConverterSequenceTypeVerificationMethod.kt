/*
 * Encodes a list of VerificationMethod values as a count written with putInt, followed by each
 * element passed through FfiConverterTypeVerificationMethod, so read rebuilds the list by decoding
 * exactly that many elements in sequence.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeVerificationMethod: FfiConverterRustBuffer<List<VerificationMethod>> {
    override fun read(buf: ByteBuffer): List<VerificationMethod> {
        val len = buf.getInt()
        // Elements are decoded in index order and each call advances buf, so they come back in the
        // order write emitted them.
        return List<VerificationMethod>(len) {
            FfiConverterTypeVerificationMethod.read(buf)
        }
    }

    override fun allocationSize(value: List<VerificationMethod>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeVerificationMethod.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<VerificationMethod>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeVerificationMethod.write(it, buf)
        }
    }
}
