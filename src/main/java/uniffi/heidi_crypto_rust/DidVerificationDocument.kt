/*
 * Holds verification methods, written under verification_method; JSON decoding also accepts
 * verificationMethod as the key.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class DidVerificationDocument (
    @JsonNames("verificationMethod")
    @SerialName("verification_method")
    val verificationMethod: List<VerificationMethod>
)
