/*
 * Serializes X509Certificate records into byte buffers and back as eight fields in a fixed order,
 * each delegated to its own converter: strings, an optional authority key identifier, a tagged
 * public key, a SanType sequence and raw certificate bytes.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterByteArray
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeX509Certificate: FfiConverterRustBuffer<X509Certificate> {
    override fun read(buf: ByteBuffer): X509Certificate {
        // Positional arguments follow the write order exactly, with issuer read last after the
        // certificate bytes; reordering either side shifts every later field.
        return X509Certificate(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeX509PublicKey.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeSanType.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Adds the encoded size of all eight fields; the public key's share includes its 4-byte
     * variant tag.
     */
    override fun allocationSize(value: X509Certificate): ULong = (
            FfiConverterString.allocationSize(value.serial) +
            FfiConverterString.allocationSize(value.subject) +
            FfiConverterOptionalString.allocationSize(value.authorityKeyIdentifier) +
            FfiConverterTypeX509PublicKey.allocationSize(value.publicKey) +
            FfiConverterString.allocationSize(value.algoOid) +
            FfiConverterSequenceTypeSanType.allocationSize(value.san) +
            FfiConverterByteArray.allocationSize(value.originalCert) +
            FfiConverterString.allocationSize(value.issuer)
    )

    override fun write(value: X509Certificate, buf: ByteBuffer) {
        FfiConverterString.write(value.serial, buf)
        FfiConverterString.write(value.subject, buf)
        FfiConverterOptionalString.write(value.authorityKeyIdentifier, buf)
        // Emits a 4-byte tag, 1 for P256 followed by the x and y strings, or 2 for Other followed
        // by raw bytes.
        FfiConverterTypeX509PublicKey.write(value.publicKey, buf)
        FfiConverterString.write(value.algoOid, buf)
        FfiConverterSequenceTypeSanType.write(value.san, buf)
        FfiConverterByteArray.write(value.originalCert, buf)
        FfiConverterString.write(value.issuer, buf)
    }
}
