package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeMultiHashError : FfiConverterRustBuffer<MultiHashException> {
    override fun read(buf: ByteBuffer): MultiHashException {

        // The leading Int picks the variant. Only 1 (DecodeException) is known here, so any other
        // tag means the two sides disagree on the layout.
        return when(buf.getInt()) {
            1 -> MultiHashException.DecodeException(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: MultiHashException): ULong {
        return when(value) {
            is MultiHashException.DecodeException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: MultiHashException, buf: ByteBuffer) {
        when(value) {
            is MultiHashException.DecodeException -> {
                // The tag must match what read() expects for DecodeException, and the string must
                // follow it in the same order.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
