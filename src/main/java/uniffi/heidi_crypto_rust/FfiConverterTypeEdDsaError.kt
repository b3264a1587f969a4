package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeEdDsaError : FfiConverterRustBuffer<EdDsaException> {
    override fun read(buf: ByteBuffer): EdDsaException {
        // Variant tags start at 1: 1 is DecodeException and 2 is VerificationException. Any other
        // tag means the bytes are not in this layout, so reading stops with an exception.
        return when (buf.getInt()) {
            1 -> EdDsaException.DecodeException(
                FfiConverterString.read(buf),
            )
            2 -> EdDsaException.VerificationException(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: EdDsaException) = when(value) {
        is EdDsaException.DecodeException -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
        is EdDsaException.VerificationException -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: EdDsaException, buf: ByteBuffer) {
        when(value) {
            is EdDsaException.DecodeException -> {
                // These tag values must stay equal to the ones read accepts, or a round trip
                // yields the wrong variant or throws.
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is EdDsaException.VerificationException -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }
}
