/*
 * Encodes CertificateData as its four fields back to back with no tag or length prefix: subject
 * and issuer through FfiConverterTypeSubjectIdentifier, then notBefore and notAfter through
 * FfiConverterLong.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterLong
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCertificateData: FfiConverterRustBuffer<CertificateData> {
    override fun read(buf: ByteBuffer): CertificateData {
        // Arguments are positional, so this read order must match the write order below. Swapping
        // the two identifier reads would silently exchange subject and issuer.
        return CertificateData(
            FfiConverterTypeSubjectIdentifier.read(buf),
            FfiConverterTypeSubjectIdentifier.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterLong.read(buf),
        )
    }

    override fun allocationSize(value: CertificateData): ULong  {
        // The size is the plain sum of the four field sizes, since nothing else is written.
        return (
            FfiConverterTypeSubjectIdentifier.allocationSize(value.subject)
            + FfiConverterTypeSubjectIdentifier.allocationSize(value.issuer)
            + FfiConverterLong.allocationSize(value.notBefore)
            + FfiConverterLong.allocationSize(value.notAfter)
        )
    }

    override fun write(value: CertificateData, buf: ByteBuffer) {
        FfiConverterTypeSubjectIdentifier.write(value.subject, buf)
        FfiConverterTypeSubjectIdentifier.write(value.issuer, buf)
        FfiConverterLong.write(value.notBefore, buf)
        FfiConverterLong.write(value.notAfter, buf)
    }
}
