/*
 * Serializable certificate record: subject and issuer identifiers plus a validity window given as
 * two Long bounds.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CertificateData (
    @JsonNames("subject")
    val subject: SubjectIdentifier,
    @JsonNames("issuer")
    val issuer: SubjectIdentifier,
    @JsonNames("notBefore")
    @SerialName("not_before")
    val notBefore: Long,
    @JsonNames("notAfter")
    @SerialName("not_after")
    val notAfter: Long
)
