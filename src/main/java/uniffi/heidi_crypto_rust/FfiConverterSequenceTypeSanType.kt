/*
 * Encodes a list of SanType values as a four-byte element count followed by each element in list
 * order, each one passed through FfiConverterTypeSanType.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeSanType: FfiConverterRustBuffer<List<SanType>> {
    override fun read(buf: ByteBuffer): List<SanType> {
        val len = buf.getInt()
        return List<SanType>(len) {
            FfiConverterTypeSanType.read(buf)
        }
    }

    override fun allocationSize(value: List<SanType>): ULong {
        // For example, an empty list takes 4 bytes, and items of 6 and 9 bytes give 4 + 6 + 9 =
        // 19.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeSanType.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SanType>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSanType.write(it, buf)
        }
    }
}
