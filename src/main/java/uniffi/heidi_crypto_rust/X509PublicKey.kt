/*
 * Models a public key as either a P-256 point given by string x and y coordinates, or as raw key
 * bytes.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JSON decoding picks the subtype from the fields present, so no class discriminator is needed in
 * the input.
 */
@Serializable(with = X509PublicKeyPolySerializer::class)
sealed class X509PublicKey {
    companion object

    @Serializable
    data class P256(
        @JsonNames("x")
        @SerialName("x")
        val x: String,
        @JsonNames("y")
        @SerialName("y")
        val y: String,
    ) : X509PublicKey()

    @Serializable
    data class Other(
        @JsonNames("data")
        @SerialName("data")
        val data: ByteArray,
    ) : X509PublicKey()

}
