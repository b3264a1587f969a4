/*
 * Encodes DidVerificationDocument as nothing but its verificationMethod list, delegated wholly to
 * FfiConverterSequenceTypeVerificationMethod, so its bytes and size equal the list's.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeDidVerificationDocument: FfiConverterRustBuffer<DidVerificationDocument> {
    /**
     * No wrapper bytes exist, so read consumes exactly what write produced.
     */
    override fun read(buf: ByteBuffer): DidVerificationDocument {
        return DidVerificationDocument(
            FfiConverterSequenceTypeVerificationMethod.read(buf),
        )
    }

    override fun allocationSize(value: DidVerificationDocument): ULong  {
        return (
            FfiConverterSequenceTypeVerificationMethod.allocationSize(value.verificationMethod)
        )
    }

    override fun write(value: DidVerificationDocument, buf: ByteBuffer) {
        FfiConverterSequenceTypeVerificationMethod.write(value.verificationMethod, buf)
    }
}
