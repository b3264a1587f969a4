package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeSanType : FfiConverterRustBuffer<SanType> {
    override fun read(buf: ByteBuffer): SanType {

        // Tag 1 is Dns and tag 2 is Uri, and each carries one string after the tag. Read and write
        // must agree on both numbering and field order.
        return when(buf.getInt()) {
            1 -> SanType.Dns(
                FfiConverterString.read(buf)
                )
            2 -> SanType.Uri(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, a Dns value takes 4 bytes of tag plus whatever the string converter reports for
     * its text. The Uri size is computed the same way.
     */
    override fun allocationSize(value: SanType): ULong {
        return when(value) {
            is SanType.Dns -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is SanType.Uri -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: SanType, buf: ByteBuffer) {
        when(value) {
            is SanType.Dns -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is SanType.Uri -> {
                // Renumbering this tag would make Uri values read back as another variant or
                // throw.
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
