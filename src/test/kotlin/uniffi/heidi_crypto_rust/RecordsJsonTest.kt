/*
 * Checks the kotlinx.serialization JSON forms of the crypto records. Certificates round-trip with
 * either public-key kind. Certificate data and DID documents read camelCase or snake_case names
 * and write snake_case, and Role is written by its name.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import uniffi.heidi_util_rust.Value
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertIs

class RecordsJsonTest {
    @Test
    fun x509CertificateRoundTripsWithBothKeyKinds() {
        for (key in listOf(X509PublicKey.P256("eA", "eQ"), X509PublicKey.Other(byteArrayOf(48, 1, 2)))) {
            val cert = X509Certificate("0A", "CN=Leaf", "AB12", key, "1.2.840.10045.4.3.2", listOf(SanType.Dns("example.org"), SanType.Uri("https://example.org/id")), byteArrayOf(48, 0), "CN=Root")
            val back = Json.decodeFromString<X509Certificate>(Json.encodeToString(cert))
            // publicKey and originalCert are copied from the result because ByteArray fields
            // compare by reference. Each of them is then checked by content below.
            assertEquals(cert.copy(publicKey = back.publicKey, originalCert = back.originalCert), back)
            assertContentEquals(cert.originalCert, back.originalCert)
            when (key) {
                is X509PublicKey.P256 -> assertEquals(key, back.publicKey)
                is X509PublicKey.Other -> assertContentEquals(key.data, assertIs<X509PublicKey.Other>(back.publicKey).data)
            }
        }
    }

    @Test
    fun certificateDataReadsBothSpellingsAndWritesSnakeCase() {
        // Only the field names differ between the two inputs. The encoder must reproduce the
        // snake_case text exactly, including the key order.
        val snake = """{"subject":{"country":"CH","common_name":"Leaf"},"issuer":{"common_name":"Root"},"not_before":1,"not_after":2}"""
        val camel = """{"subject":{"country":"CH","commonName":"Leaf"},"issuer":{"commonName":"Root"},"notBefore":1,"notAfter":2}"""
        val expected = CertificateData(SubjectIdentifier(country = "CH", commonName = "Leaf"), SubjectIdentifier(commonName = "Root"), 1, 2)
        assertEquals(expected, Json.decodeFromString<CertificateData>(snake))
        assertEquals(expected, Json.decodeFromString<CertificateData>(camel))
        assertEquals(snake, Json.encodeToString(expected))
    }

    @Test
    fun didDocumentKeepsThePublicKeyJwkAsAJsonObject() {
        val jwk = """{"kty":"EC","crv":"P-256","x":"eA","y":"eQ"}"""
        // Here the record's field is read from the key ty, and the JWK is nested as a raw JSON
        // object.
        val json = """{"verificationMethod":[{"id":"did:example:1#key-1","controller":"did:example:1","ty":"JsonWebKey2020","publicKeyJwk":$jwk}]}"""
        val doc = Json.decodeFromString<DidVerificationDocument>(json)
        assertEquals(Value.String("P-256"), assertIs<Value.Object>(doc.verificationMethod.single().publicKeyJwk).v1["crv"])
        val written = Json.parseToJsonElement(Json.encodeToString(doc)).jsonObject
        val method = written["verification_method"]!!.jsonArray[0].jsonObject
        // The JWK that is written back parses to the same JSON element as the input, so it stays
        // an object rather than becoming a string.
        assertEquals(Json.parseToJsonElement(jwk), method["public_key_jwk"])
        // Decoding the snake_case output gives the same document, so both spellings are accepted.
        assertEquals(doc, Json.decodeFromString<DidVerificationDocument>(written.toString()))
    }

    @Test
    fun roleIsWrittenByName() {
        assertEquals("\"SK_DEVICE\"", Json.encodeToString(Role.SK_DEVICE))
        assertEquals(Role.SK_READER, Json.decodeFromString<Role>("\"SK_READER\""))
    }
}
