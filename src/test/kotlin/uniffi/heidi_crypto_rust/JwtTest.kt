/*
 * Builds compact JWS tokens inside the test and checks the native JWT parsing and validation
 * functions against them. Tokens are signed ES256 by a native SoftwareKeyPair or EdDSA by a JDK
 * Ed25519 key. The token and changePayload helpers supply a validly signed token and a same-length
 * tampered copy. Failures therefore come from signature or header rules, not from malformed input.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.json.Json
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.ValuePolySerializer
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class JwtTest {
    private val pair = SoftwareKeyPair()
    private val ed25519: KeyPair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
    /**
     * takeLast(32) keeps the raw public key at the end of the JDK's encoded form, which the OKP
     * JWK's x member carries base64url-encoded.
     */
    private val ed25519Jwk = """{"kty":"OKP","crv":"Ed25519","x":"${b64(ed25519.public.encoded.takeLast(32).toByteArray())}"}"""

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun value(json: String): Value = Json.decodeFromString(ValuePolySerializer, json)

    /** A compact JWS of header and payload, signed ES256 by the key pair or EdDSA by the JDK key. */
    private fun token(header: String, payload: String, eddsa: Boolean = false): String {
        // Both parts are base64url without padding, and the signature covers the ASCII text
        // header.payload.
        val input = b64(header.toByteArray()) + "." + b64(payload.toByteArray())
        val signature = if (eddsa) {
            Signature.getInstance("Ed25519").run {
                initSign(ed25519.private)
                update(input.toByteArray())
                sign()
            }
        } else {
            // signWithKey's output goes straight into the token, so it must be the raw
            // fixed-length signature form, the same form that es256Verifies checks.
            pair.signWithKey(input.toByteArray())
        }
        return input + "." + b64(signature)
    }

    /** The token with the payload's `"me"` changed to `"mf"`, still valid JSON, under the old signature. */
    private fun changePayload(jwt: String): String {
        val (header, payload, signature) = jwt.split(".")
        // Swapping me for mf keeps the payload the same length and still valid JSON, so only the
        // signature check can reject the result. A payload without "me" comes back unchanged.
        val changed = String(Base64.getUrlDecoder().decode(payload)).replace("\"me\"", "\"mf\"")
        return "$header.${b64(changed.toByteArray())}.$signature"
    }

    @Test
    fun parse() {
        val jwt = token("""{"alg":"ES256","kid":"key-1"}""", """{"sub":"me"}""")
        assertEquals("""{"alg":"ES256","kid":"key-1"}""", parseEncodedJwtHeader(jwt))
        assertEquals("""{"sub":"me"}""", parseEncodedJwtPayload(jwt))
        assertEquals("key-1", getKidFromJwt(jwt))
        // Dropping the signature part leaves two segments, and the header parser then yields null
        // rather than throwing.
        assertNull(parseEncodedJwtHeader(jwt.substringBeforeLast(".")))
    }

    @Test
    fun validateWithKeys() {
        val jwk = value(pair.jwkString())
        val jwt = token("""{"alg":"ES256"}""", """{"sub":"me"}""")
        assertTrue(validateJwtWithJwk(jwt, jwk))
        assertFalse(validateJwtWithJwk(changePayload(jwt), jwk))
        assertTrue(validateJwtWithJwk(token("""{"alg":"EdDSA"}""", """{"sub":"me"}""", eddsa = true), value(ed25519Jwk)))
        assertTrue(validateJwtWithPubKey(jwt, p256Key(pair)))
        assertTrue(validateKbJwtWithJwk(token("""{"alg":"ES256","typ":"kb+jwt"}""", """{"nonce":"1"}"""), jwk))
        // The key and the valid signature are the same as above, but a typ other than kb+jwt makes
        // the key-binding check fail.
        assertFalse(validateKbJwtWithJwk(token("""{"alg":"ES256","typ":"JWT"}""", """{"nonce":"1"}"""), jwk))
        val (header, _, signature) = jwt.split(".")
        assertTrue(validateDetachedJwsWithJwk(header, signature, """{"sub":"me"}""", jwk))
        assertFalse(validateDetachedJwsWithJwk(header, signature, """{"sub":"you"}""", jwk))
        // The payload segment is dropped and the raw text is passed instead, which shows that
        // detached validation does not require the payload to be JSON.
        val (plainHeader, _, plainSignature) = token("""{"alg":"ES256"}""", "plain text, not JSON").split(".")
        assertTrue(validateDetachedJwsWithJwk(plainHeader, plainSignature, "plain text, not JSON", jwk))
        assertFalse(validateDetachedJwsWithJwk(plainHeader, plainSignature, "other text", jwk))
    }

    @Test
    fun headerKeys() {
        val der = selfSigned(pair, "Signer")
        val x5c = token("""{"alg":"ES256","x5c":["${Base64.getEncoder().encodeToString(der)}"]}""", """{"sub":"me"}""")
        assertContentEquals(der, getX509FromJwt(x5c)!!.single().originalCert)
        assertEquals("""{"sub":"me"}""", parseAndVerifyEncodedJwtPayload(x5c))
        assertNull(parseAndVerifyEncodedJwtPayload(changePayload(x5c)))
        val withJwk = token("""{"alg":"ES256","typ":"dc+sd-jwt","jwk":${pair.jwkString()}}""", """{"sub":"me"}""")
        // The header carries its own jwk. The second argument must match typ, so the same token
        // fails when JWT is expected.
        assertTrue(validateJwtSignature(withJwk, "dc+sd-jwt"))
        assertFalse(validateJwtSignature(withJwk, "JWT"))
    }

    @Test
    fun did() {
        val did = value("""{"id":"did:example:1","verificationMethod":[
            {"id":"did:example:1#key-1","controller":"did:example:1","type":"JsonWebKey2020","publicKeyJwk":${pair.jwkString()}},
            {"id":"did:example:1#key-2","controller":"did:example:1","type":"Ed25519VerificationKey2020","publicKeyJwk":$ed25519Jwk}]}""")
        val doc = parseDidVerificationDocument(did)!!
        assertEquals(listOf("JsonWebKey2020", "Ed25519VerificationKey2020"), doc.verificationMethod.map { it.ty })
        val header = """{"alg":"ES256","kid":"did:example:1#key-1"}"""
        assertTrue(validateJwtWithDidDocument(token(header, """{"sub":"me"}"""), doc, false))
        // The kid points at the ES256 key, so an EdDSA-signed token under that kid is rejected.
        assertFalse(validateJwtWithDidDocument(token("""{"alg":"EdDSA","kid":"did:example:1#key-1"}""", """{"sub":"me"}""", eddsa = true), doc, false))
        // With the flag set, a payload without aud is rejected, while the next line's payload with
        // aud is accepted.
        assertFalse(validateJwtWithDidDocument(token(header, """{"sub":"me"}"""), doc, true))
        assertTrue(validateJwtWithDidDocument(token(header, """{"aud":"verifier"}"""), doc, true))
        assertTrue(validateJwtWithDid(token(header, """{"sub":"me"}"""), did))
        // A disclosure segment between tildes is appended. The checks below compare the payload's
        // vct with the expected type.
        val sdJwt = token(header, """{"vct":"urn:example:vc"}""") + "~WyJzYWx0IiwibmFtZSIsIkFsaWNlIl0~"
        assertTrue(validateSdJwtWithDidDocument(sdJwt, doc, "urn:example:vc"))
        assertFalse(validateSdJwtWithDidDocument(sdJwt, doc, "urn:example:other"))
    }
}
