/*
 * Exercises the native encoding, hashing, multihash and EdDSA functions against fixed values and
 * data produced by the JDK. Encoders are checked on known outputs and on round trips of random
 * bytes. Failing decodes show which exception type each function reports.
 */
package uniffi.heidi_crypto_rust

import uniffi.runtime.InternalException
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import kotlin.random.Random
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class EncodingsAndHashesTest {
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun encodings() {
        assertEquals("StV1DL6CwTryKyV", base58btcEncode("hello world".toByteArray()))
        // 0xfb 0xff is 11111011 11111111. As six-bit groups this is 111110, 111111 and 1111,
        // padded to 111100, which gives 62, 63 and 60. The URL alphabet writes these as -, _ and
        // 8, and the padded form adds one = to reach four characters.
        assertEquals("-_8", base64UrlEncode(byteArrayOf(0xfb.toByte(), 0xff.toByte())))
        assertEquals("-_8=", base64UrlEncodePad(byteArrayOf(0xfb.toByte(), 0xff.toByte())))
        val bytes = Random.nextBytes(41)
        assertContentEquals(bytes, base58btcDecode(base58btcEncode(bytes)))
        assertContentEquals(bytes, base64UrlDecode(base64UrlEncode(bytes)))
        assertContentEquals(bytes, base64UrlDecodePad(base64UrlEncodePad(bytes)))
        assertFailsWith<InternalException> { base58btcDecode("0OIl") }
    }

    @Test
    fun hashes() {
        val sha = hex("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad")
        assertContentEquals(sha, sha256Rs("abc".toByteArray()))
        assertContentEquals(hex("6437b3ac38465133ffb63b75273a8db548c558465d79db03fd359c6cd5bd9d85"), blake3Hash("abc".toByteArray()))
        assertContentEquals(sha.copyOf(8), truncatedHash("abc".toByteArray(), 8UL))
        // A SHA-256 digest is 32 bytes, so asking for 40 yields the whole digest rather than a
        // padded one.
        assertContentEquals(sha, truncatedHash("abc".toByteArray(), 40UL))
    }

    @Test
    fun multihash() {
        val digest = MessageDigest.getInstance("SHA-256").digest("abc".toByteArray())
        val bytes = MultiHash.create(0x12UL, digest).use { it.toBytes() }
        // The byte after the code, 0x20, is 32, which is the digest's length.
        assertContentEquals(byteArrayOf(0x12, 0x20) + digest, bytes)
        MultiHash.fromBytes(bytes).use {
            assertEquals(0x12UL, it.code())
            assertContentEquals(digest, it.hash())
            MultiHash.fromBase58btc(it.toBase58btc()).use { again -> assertContentEquals(digest, again.hash()) }
        }
        // Twenty bytes keep the two header bytes but only 18 of the 32 digest bytes.
        assertFailsWith<MultiHashException.DecodeException> { MultiHash.fromBytes(bytes.copyOf(20)) }
    }

    @Test
    fun eddsa() {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val raw = pair.public.encoded.takeLast(32).toByteArray()
        val message = "message".toByteArray()
        val signature = Signature.getInstance("Ed25519").run {
            initSign(pair.private)
            update(message)
            sign()
        }
        EdDsaPublicKey.fromMultibase("z" + base58btcEncode(byteArrayOf(0xed.toByte(), 0x01) + raw)).use {
            assertTrue(it.verify(message, signature))
            assertFalse(it.verify("massage".toByteArray(), signature))
            // A 10-byte signature makes verify throw, instead of returning false as it did for the
            // wrong message.
            assertFailsWith<EdDsaException.VerificationException> { it.verify(message, ByteArray(10)) }
        }
        assertFailsWith<EdDsaException.DecodeException> { EdDsaPublicKey.fromMultibase("z0OIl") }
    }
}
