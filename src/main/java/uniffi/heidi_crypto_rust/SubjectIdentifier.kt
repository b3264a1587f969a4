/*
 * Holds subject name fields for kotlinx serialization. Every field except commonName may be absent
 * and then defaults to null, and commonName is written under the key common_name.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SubjectIdentifier (
@SerialName("country")
@JsonNames("country")
    val `country`: String? = null, 
@SerialName("state")
@JsonNames("state")
    val `state`: String? = null, 
@SerialName("organization")
@JsonNames("organization")
    val `organization`: String? = null, 
@SerialName("locality")
@JsonNames("locality")
    val `locality`: String? = null, 
@SerialName("common_name")
@JsonNames("commonName")
    val `commonName`: String
) {
    companion object
}
