/*
 * Tests native key pairs, raw P-256 verification keys, key derivation, epoch encryption and
 * ephemeral session ciphers by recomputing each result with JDK primitives. jdkKey and
 * es256Verifies turn a native JWK and signature into a JDK key and a JDK check. Native signatures
 * are therefore judged by an independent implementation.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

/** A P-256 public key from a JWK's base64url coordinates. */
fun jdkKey(jwk: String): PublicKey {
    val fields = Json.parseToJsonElement(jwk).jsonObject
    // BigInteger(1, ...) reads the decoded coordinate as an unsigned big-endian number, so a
    // leading byte of 0x80 or above is not taken as negative.
    val coordinate = { name: String -> BigInteger(1, Base64.getUrlDecoder().decode(fields[name]!!.jsonPrimitive.content)) }
    val params = AlgorithmParameters.getInstance("EC").apply { init(ECGenParameterSpec("secp256r1")) }
        .getParameterSpec(ECParameterSpec::class.java)
    return KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(ECPoint(coordinate("x"), coordinate("y")), params))
}

fun es256Verifies(key: PublicKey, signature: ByteArray, message: ByteArray) =
    Signature.getInstance("SHA256withECDSAinP1363Format").run {
        initVerify(key)
        update(message)
        verify(signature)
    }

class KeysAndSessionsTest {
    private val message = "message".toByteArray()

    @Test
    fun keyPair() {
        val pair = SoftwareKeyPair()
        SoftwareKeyPair.fromJwkString(pair.privateJwkString()).use { fromJwk ->
            SoftwareKeyPair.fromPrivateKey(pair.privateKeyBytes()).use { fromBytes ->
                assertContentEquals(pair.publicKeySec1(), fromJwk.publicKeySec1())
                assertContentEquals(pair.publicKeySec1(), fromBytes.publicKeySec1())
            }
        }
        assertTrue(es256Verifies(jdkKey(pair.jwkString()), pair.signWithKey(message), message))
        // Thirty-one bytes is one short of a P-256 private scalar, so the key is rejected as an
        // invalid secret.
        assertFailsWith<SigningException.InvalidSecret> { SoftwareKeyPair.fromPrivateKey(ByteArray(31) { 1 }) }
        // The public JWK supplies no secret, so building a pair from it fails the same way.
        assertFailsWith<SigningException.InvalidSecret> { SoftwareKeyPair.fromJwkString(pair.jwkString()) }
        pair.destroy()
        // Once destroyed, the pair rejects further calls with IllegalStateException.
        assertFailsWith<IllegalStateException> { pair.jwkString() }
    }

    @Test
    fun asSignatureCreator() {
        SoftwareKeyPair().use { pair ->
            val signer = pair.asSignatureCreator()
            assertEquals("ES256", signer.alg())
            assertTrue(es256Verifies(jdkKey(pair.jwkString()), signer.sign(message), message))
        }
    }

    @Test
    fun verificationKey() {
        val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val point = (pair.public as ECPublicKey).w
        // toByteArray can give 33 bytes with a leading sign byte, or fewer than 32 bytes. takeLast
        // drops the sign byte and the zero prefix pads back to 32, so a 31-byte value gains one
        // leading zero.
        val coordinate = { v: BigInteger -> v.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it } }
        val signature = Signature.getInstance("SHA256withECDSAinP1363Format").run {
            initSign(pair.private)
            update(message)
            sign()
        }
        VerificationKey.fromCoords(coordinate(point.affineX), coordinate(point.affineY)).use {
            assertTrue(it.verify(signature, message))
            // Changing byte 5 alters the r half of the 64-byte signature, so verification must now
            // fail.
            signature[5] = (signature[5] + 1).toByte()
            assertFalse(it.verify(signature, message))
        }
    }

    private fun hmac(key: ByteArray, data: ByteArray) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key, "HmacSHA256"))
        doFinal(data)
    }

    @Test
    fun hkdfAndEpochEncryption() {
        val ikm = Random.nextBytes(32)
        val transcript = "transcript".toByteArray()
        // The extract step is an HMAC keyed by the SHA-256 of the transcript, taken over the input
        // key material. Each expected key is then an HMAC of that result over the role label
        // followed by byte 1, which is the single 32-byte block of the expand step.
        val prk = hmac(MessageDigest.getInstance("SHA-256").digest(transcript), ikm)
        assertContentEquals(hmac(prk, "SKReader".toByteArray() + 1), hkdfIso180135(ikm, transcript, Role.SK_READER))
        assertContentEquals(hmac(prk, "SKDevice".toByteArray() + 1), hkdfIso180135(ikm, transcript, Role.SK_DEVICE))

        val key = Random.nextBytes(32)
        // The 12-byte nonce is seven zero bytes, then byte 1 for the device role, then the counter
        // 3 as four big-endian bytes.
        val iv = ByteArray(7) + byteArrayOf(1) + byteArrayOf(0, 0, 0, 3)
        val expected = Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            doFinal(message)
        }
        val ciphertext = encryptEpochIso180135(message, key, Role.SK_DEVICE, 3U)!!
        assertContentEquals(expected, ciphertext)
        assertContentEquals(message, decryptEpochIso180135(ciphertext, key, Role.SK_DEVICE, 3U))
        // Counter 4 gives a different nonce, so the GCM tag no longer matches and decryption
        // yields null.
        assertNull(decryptEpochIso180135(ciphertext, key, Role.SK_DEVICE, 4U))
    }

    @Test
    fun sessions() {
        val transcript = "session transcript".toByteArray()
        EphemeralKey(Role.SK_READER).use { readerKey ->
            EphemeralKey(Role.SK_DEVICE).use { deviceKey ->
                val reader = readerKey.getSessionCipher(transcript, deviceKey.publicKey())!!
                val device = deviceKey.getSessionCipher(transcript, readerKey.publicKey())!!
                repeat(3) {
                    val data = "request $it".toByteArray()
                    assertContentEquals(data, device.decrypt(reader.encrypt(data)!!))
                }
                var last = ByteArray(0)
                repeat(2) {
                    val data = "response $it".toByteArray()
                    last = device.encrypt(data)!!
                    assertContentEquals(data, reader.decrypt(last))
                }
                // The reader has already consumed this response, so decrypting it a second time
                // yields null.
                assertNull(reader.decrypt(last))
                // Sixty-five bytes of 7 have the length of an uncompressed point but do not form a
                // usable peer key, so no cipher is made.
                assertNull(readerKey.getSessionCipher(transcript, ByteArray(65) { 7 }))
            }
        }
    }
}
