/*
 * Declares the four operations a multihash object offers, with no default bodies.
 */
package uniffi.heidi_crypto_rust

interface MultiHashInterface {
    fun `code`(): ULong

    fun `hash`(): ByteArray

    fun `toBase58btc`(): String

    fun `toBytes`(): ByteArray

    companion object
}
