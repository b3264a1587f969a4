/*
 * Tests certificate creation, parsing and chain checks: keys become X509PublicKey values through
 * their JWK, createCert builds DER certificates with some SignatureCreator, and extractCerts reads
 * them back. The results are then checked both by the JDK's X.509 parser and by verifyChain.
 * Top-level helpers supply the shared subject data, self-signed certificates and JDK-backed
 * signers. Each SoftwareKeyPair is closed through use once its block ends.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.ByteArrayInputStream
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.spec.ECGenParameterSpec
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

/** The key pair's public key as X509PublicKey.P256, from its JWK's x and y. */
fun p256Key(pair: SoftwareKeyPair): X509PublicKey.P256 {
    // The JWK must carry x and y members; if either is missing, !! throws and fails the calling
    // test.
    val jwk = Json.parseToJsonElement(pair.jwkString()).jsonObject
    return X509PublicKey.P256(jwk["x"]!!.jsonPrimitive.content, jwk["y"]!!.jsonPrimitive.content)
}

/**
 * Both names get country CH, so the distinguished names the tests expect read CN=<name>,C=CH. The
 * validity bounds are the same fixed numbers for every certificate here.
 */
fun certificateData(subject: String, issuer: String) =
    CertificateData(SubjectIdentifier(country = "CH", commonName = subject), SubjectIdentifier(country = "CH", commonName = issuer), 1_700_000_000, 1_900_000_000)

/**
 * Issuer and subject share one name, and the pair signs its own public key. A null from createCert
 * fails the test here through !!.
 */
fun selfSigned(pair: SoftwareKeyPair, name: String): ByteArray =
    createCert(certificateData(name, name), p256Key(pair), pair.asSignatureCreator())!!

/** A caller's SignatureCreator that signs with a JDK key under the JDK's name of the algorithm. */
fun jdkSigner(alg: String, algorithm: String, key: PrivateKey) = object : SignatureCreator {
    override fun alg() = alg
    // The JDK algorithm must yield the signature format that alg() announces. The ES256 signer
    // uses the P1363 form, which is raw r||s bytes rather than DER.
    override fun sign(bytes: ByteArray): ByteArray = Signature.getInstance(algorithm).run {
        initSign(key)
        update(bytes)
        sign()
    }
}

class X509Test {
    private fun jdkVerifies(der: ByteArray, key: PublicKey): Boolean {
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(der))
        // Any exception from verify, such as a wrong key or a bad signature, becomes false instead
        // of failing the test.
        return runCatching { cert.verify(key) }.isSuccess
    }

    @Test
    fun selfSignedWithAKeyPairsSignatureCreator() {
        SoftwareKeyPair().use { pair ->
            val der = selfSigned(pair, "Self")
            assertTrue(jdkVerifies(der, jdkKey(pair.jwkString())))
            val cert = extractCerts(der).single()
            assertEquals("CN=Self,C=CH", cert.subject)
            assertEquals(p256Key(pair), cert.publicKey)
            assertEquals("1.2.840.10045.4.3.2", cert.algoOid)
            // The parsed record keeps the exact DER bytes it was read from.
            assertContentEquals(der, cert.originalCert)
        }
    }

    @Test
    fun signedByACallersSignatureCreator() {
        val issuer = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val signer = jdkSigner("ES256", "SHA256withECDSAinP1363Format", issuer.private)
        val failing = object : SignatureCreator {
            override fun alg() = "ES256"
            override fun sign(bytes: ByteArray): ByteArray = throw SigningException.FailedToSign()
        }
        SoftwareKeyPair().use { subject ->
            val der = createCert(certificateData("Leaf", "Issuer"), p256Key(subject), signer)!!
            assertTrue(jdkVerifies(der, issuer.public))
            // When sign throws, createCert returns null instead of passing the exception on.
            assertNull(createCert(certificateData("Leaf", "Issuer"), p256Key(subject), failing))
        }
        // No handle for either Kotlin signer may remain registered after both calls, including the
        // failing one.
        assertEquals(0, FfiConverterTypeSignatureCreator.handleMap.size)
    }

    @Test
    fun verifyChain() {
        SoftwareKeyPair().use { rootPair ->
            SoftwareKeyPair().use { leafPair ->
                val root = extractCerts(selfSigned(rootPair, "Root")).single()
                val leaf = extractCerts(createCert(certificateData("Leaf", "Root"), p256Key(leafPair), rootPair.asSignatureCreator())!!).single()
                // The leaf comes first, then the certificate that signed it. The reversed order
                // fails, and so does an empty list.
                assertTrue(verifyChain(listOf(leaf, root)))
                assertFalse(verifyChain(listOf(root, leaf)))
                assertFalse(verifyChain(emptyList()))
                // A root whose stored DER is unreadable breaks the chain, even though its parsed
                // fields are intact.
                assertFalse(verifyChain(listOf(leaf, root.copy(originalCert = "junk".toByteArray()))))
                val ed25519 = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
                val ed25519Signer = jdkSigner("EdDSA", "Ed25519", ed25519.private)
                // A key that is not P-256 goes in as X509PublicKey.Other, holding the JDK's
                // encoded SubjectPublicKeyInfo bytes.
                val ed25519Root = extractCerts(createCert(certificateData("Root", "Root"), X509PublicKey.Other(ed25519.public.encoded), ed25519Signer)!!).single()
                // A single self-signed certificate counts as a valid chain.
                assertTrue(verifyChain(listOf(ed25519Root)))
                // This root is also named Root, but it did not sign the leaf, so the chain fails;
                // matching names alone are not enough.
                assertFalse(verifyChain(listOf(leaf, ed25519Root)))
            }
        }
    }

    /**
     * san-aki.der was made once with:
     * openssl req -x509 -newkey ec -pkeyopt ec_paramgen_curve:P-256 -nodes -keyout /dev/null \
     *   -subj "/CN=San Test" -days 3650 -addext "subjectAltName=DNS:example.org,URI:https://example.org/id" \
     *   -addext "authorityKeyIdentifier=keyid:always" -outform DER -out san-aki.der
     */
    @Test
    fun subjectAlternativeNamesAndAuthorityKeyId() {
        val der = javaClass.getResource("/san-aki.der")!!.readBytes()
        val cert = extractCerts(der).single()
        // SAN entries come back typed by kind, in the order the certificate lists them.
        assertEquals(listOf(SanType.Dns("example.org"), SanType.Uri("https://example.org/id")), cert.san)
        // The key identifier is expected as uppercase hex without separators.
        assertEquals("BD9AAA75E0026A0818D252FCEC007C20B041CC23", cert.authorityKeyIdentifier)
        // This certificate is self-signed, so its issuer equals its subject.
        assertEquals("CN=San Test", cert.issuer)
    }
}
