/*
 * Converts a list of X509Certificate values to and from a buffer as a 4-byte count followed by
 * each element in order, each handled by FfiConverterTypeX509Certificate.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeX509Certificate: FfiConverterRustBuffer<List<X509Certificate>> {
    override fun read(buf: ByteBuffer): List<X509Certificate> {
        val len = buf.getInt()
        // Elements are read back to back, each consuming its own bytes.
        return List<X509Certificate>(len) {
            FfiConverterTypeX509Certificate.read(buf)
        }
    }

    override fun allocationSize(value: List<X509Certificate>): ULong {
        val sizeForLength = 4UL
        // Example: two certificates of 100 and 120 bytes give 4 + 220 = 224.
        val sizeForItems = value.map { FfiConverterTypeX509Certificate.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<X509Certificate>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeX509Certificate.write(it, buf)
        }
    }
}
