// A caller's short run of the library: a key pair, a self-signed certificate, a JWT, and one
// ISO/IEC 18013-5 session message. Run it with the README's example command.

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import uniffi.heidi_crypto_rust.*
import uniffi.heidi_util_rust.ValuePolySerializer

fun main() {
    // use calls close, which destroys the pair; any call on it after the block fails in
    // callWithPointer with IllegalStateException.
    SoftwareKeyPair().use { pair ->
        println("key pair: ${pair.jwkString()}")

        val jwk = Json.parseToJsonElement(pair.jwkString()).jsonObject
        // The public JWK's x and y members become the certificate's P-256 key; !! throws if either
        // is missing.
        val publicKey = X509PublicKey.P256(jwk["x"]!!.jsonPrimitive.content, jwk["y"]!!.jsonPrimitive.content)
        val name = SubjectIdentifier(country = "CH", commonName = "Example")
        // Seconds since the epoch; the certificate is valid for 365 * 24 * 3600 = 31,536,000
        // seconds from now.
        val now = System.currentTimeMillis() / 1000
        // Issuer and subject are the same name, so the certificate is self-signed; createCert may
        // return null, which !! turns into an exception.
        val der = createCert(CertificateData(name, name, now, now + 365 * 24 * 3600), publicKey, pair.asSignatureCreator())!!
        val cert = extractCerts(der).single()
        println("certificate: ${der.size} bytes, subject ${cert.subject}, serial ${cert.serial}, algorithm ${cert.algoOid}")
        println("certificate chain verifies: ${verifyChain(listOf(cert))}")

        // The JWT signing input is the base64url header, a dot and the base64url payload; the
        // signature covers that string's bytes.
        val input = base64UrlEncode("""{"alg":"ES256","typ":"JWT"}""".toByteArray()) + "." +
            base64UrlEncode("""{"sub":"example"}""".toByteArray())
        val jwt = input + "." + base64UrlEncode(pair.signWithKey(input.toByteArray()))
        println("JWT: $jwt")
        println("JWT verifies: ${validateJwtWithJwk(jwt, Json.decodeFromString(ValuePolySerializer, pair.jwkString()))}")
    }

    EphemeralKey(Role.SK_READER).use { readerKey ->
        EphemeralKey(Role.SK_DEVICE).use { deviceKey ->
            val transcript = "session transcript".toByteArray()
            // Each side pairs its own key with the other's public key and the same transcript
            // bytes.
            val reader = readerKey.getSessionCipher(transcript, deviceKey.publicKey())!!
            val device = deviceKey.getSessionCipher(transcript, readerKey.publicKey())!!
            val ciphertext = reader.encrypt("hello, device".toByteArray())!!
            println("reader -> device: ${ciphertext.size} bytes, decrypted \"${String(device.decrypt(ciphertext)!!)}\"")
        }
    }
}
