/*
 * Checks that the generated buffer converters write and read back certificate, DID-document and
 * error values unchanged. Each case goes through roundTrip, which sizes the buffer from
 * allocationSize, then writes, flips and reads it. A size, write or read that disagrees by even
 * one byte fails the test.
 */
package uniffi.heidi_crypto_rust

import uniffi.heidi_util_rust.Value
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs

class ConvertersTest {
    /** Writes into a buffer of exactly allocationSize bytes and reads the value back. */
    private fun <T> roundTrip(converter: FfiConverterRustBuffer<T>, value: T): T {
        val buf = ByteBuffer.allocate(converter.allocationSize(value).toInt())
        converter.write(value, buf)
        assertFalse(buf.hasRemaining())
        buf.flip()
        return converter.read(buf).also { assertFalse(buf.hasRemaining()) }
    }

    @Test
    fun x509CertificateWithBothSanKindsAndAnAuthorityKeyId() {
        val cert = X509Certificate(
            "0A", "CN=Leaf,C=CH", "AB12", X509PublicKey.P256("eA", "eQ"), "1.2.840.10045.4.3.2",
            listOf(SanType.Dns("example.org"), SanType.Uri("https://example.org/")), byteArrayOf(48, 3, 1, 2, 3), "CN=Root",
        )
        val back = roundTrip(FfiConverterTypeX509Certificate, cert)
        // Data-class equality compares ByteArray fields by reference, so originalCert is copied
        // over from the result before the rest is compared, and its bytes are checked on their own
        // below.
        assertEquals(cert.copy(originalCert = back.originalCert), back)
        assertContentEquals(cert.originalCert, back.originalCert)
        val other = roundTrip(FfiConverterTypeX509PublicKey, X509PublicKey.Other(byteArrayOf(1, 2)))
        assertContentEquals(byteArrayOf(1, 2), assertIs<X509PublicKey.Other>(other).data)
    }

    @Test
    fun certificateDataWithAbsentOptionalFields() {
        // The omitted SubjectIdentifier arguments exercise the absent branch of optional fields.
        // The values -1 and Long.MAX_VALUE check that signed 64-bit values survive both below zero
        // and at the top of the range.
        val data = CertificateData(SubjectIdentifier(commonName = "Leaf"), SubjectIdentifier(organization = "Org", commonName = "Root"), -1, Long.MAX_VALUE)
        assertEquals(data, roundTrip(FfiConverterTypeCertificateData, data))
    }

    @Test
    fun didDocumentWithANestedJwkValue() {
        // linkedMapOf fixes the key order, and the nested array and object cover the string, null,
        // boolean and number cases of Value inside one record.
        val jwk = Value.Object(linkedMapOf(
            "kty" to Value.String("EC"),
            "key_ops" to Value.Array(listOf(Value.String("verify"), Value.Null, Value.Bool(true))),
            "meta" to Value.Object(mapOf("n" to Value.Number(2.5))),
        ))
        val doc = DidVerificationDocument(listOf(VerificationMethod("did:example:1#key-1", "did:example:1", "JsonWebKey2020", jwk)))
        assertEquals(doc, roundTrip(FfiConverterTypeDidVerificationDocument, doc))
    }

    @Test
    fun errorEnums() {
        assertIs<SigningException.InvalidSecret>(roundTrip(FfiConverterTypeSigningError, SigningException.InvalidSecret()))
        assertIs<SigningException.FailedToSign>(roundTrip(FfiConverterTypeSigningError, SigningException.FailedToSign()))
        val eddsa = roundTrip(FfiConverterTypeEdDsaError, EdDsaException.VerificationException("bad"))
        // The variant's message comes back as v1= followed by its text, not as the bare text that
        // was passed in.
        assertEquals("v1=bad", assertIs<EdDsaException.VerificationException>(eddsa).message)
        assertIs<EdDsaException.DecodeException>(roundTrip(FfiConverterTypeEdDsaError, EdDsaException.DecodeException("x")))
        assertEquals("oops", assertIs<MultiHashException.DecodeException>(roundTrip(FfiConverterTypeMultiHashError, MultiHashException.DecodeException("oops"))).v1)
    }
}
