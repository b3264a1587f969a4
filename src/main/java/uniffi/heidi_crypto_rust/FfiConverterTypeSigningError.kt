package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeSigningError : FfiConverterRustBuffer<SigningException> {
    override fun read(buf: ByteBuffer): SigningException {

        // Neither variant carries data, so the 4-byte tag is the whole encoding. 1 is
        // FailedToSign, 2 is InvalidSecret, and anything else throws.
        return when(buf.getInt()) {
            1 -> SigningException.FailedToSign()
            2 -> SigningException.InvalidSecret()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Both variants take 4 bytes. A variant that gains fields must add their sizes here and write
     * them after the tag in the same order.
     */
    override fun allocationSize(value: SigningException): ULong {
        return when(value) {
            is SigningException.FailedToSign -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is SigningException.InvalidSecret -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: SigningException, buf: ByteBuffer) {
        when(value) {
            is SigningException.FailedToSign -> {
                buf.putInt(1)
                Unit
            }
            is SigningException.InvalidSecret -> {
                buf.putInt(2)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
