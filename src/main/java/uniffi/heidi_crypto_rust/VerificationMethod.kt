package uniffi.heidi_crypto_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import uniffi.heidi_util_rust.Value
import uniffi.heidi_util_rust.ValuePolySerializer

/**
 * Serialized name and accepted JSON alias agree for every field except publicKeyJwk, which is
 * written as "public_key_jwk" but also read from "publicKeyJwk", so both spellings decode.
 */
@Serializable
data class VerificationMethod (
    /**
     * The target verification method identifier.
     */
    @SerialName("id") @JsonNames("id")
    val id: String,
    /**
     * The controller of the verification method.
     */
    @SerialName("controller") @JsonNames("controller")
    val controller: String,
    /**
     * The type of the verification method.
     */
    @SerialName("ty") @JsonNames("ty")
    val ty: String,
    /**
     * The public key material for the verification method
     */
    @SerialName("public_key_jwk") @JsonNames("publicKeyJwk") @Serializable(
        with=ValuePolySerializer::class
    )
    val publicKeyJwk: Value
)
