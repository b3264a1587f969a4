package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeX509PublicKey: FfiConverterRustBuffer<X509PublicKey>{
    override fun read(buf: ByteBuffer): X509PublicKey {
        // A leading Int tags the variant: 1 is P256 (x, then y), and 2 is Other (raw bytes). Any
        // other tag means the buffer and this converter disagree, so it throws instead of
        // guessing.
        return when(buf.getInt()) {
            1 -> X509PublicKey.P256(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            2 -> X509PublicKey.Other(
                FfiConverterByteArray.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, P256 costs 4 bytes for the tag plus the sizes of both strings.
     */
    override fun allocationSize(value: X509PublicKey): ULong {
        return when(value) {
            is X509PublicKey.P256 -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.x)
                + FfiConverterString.allocationSize(value.y)
            )
            is X509PublicKey.Other -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterByteArray.allocationSize(value.data)
            )
        }
    }

    override fun write(value: X509PublicKey, buf: ByteBuffer) {
        when(value) {
            is X509PublicKey.P256 -> {
                // The tag must equal the value read maps to P256.
                buf.putInt(1)
                FfiConverterString.write(value.x, buf)
                FfiConverterString.write(value.y, buf)
                Unit
            }
            is X509PublicKey.Other -> {
                // The tag must equal the value read maps to Other.
                buf.putInt(2)
                FfiConverterByteArray.write(value.data, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
