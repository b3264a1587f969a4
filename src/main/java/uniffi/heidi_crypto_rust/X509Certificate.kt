/*
 * Describes an X.509 certificate as a serializable record, including its subject alternative names
 * and raw certificate bytes; JSON output uses snake_case keys, while decoding also accepts
 * camelCase keys.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * authorityKeyIdentifier alone has a default, so decoding tolerates its absence; generated equals
 * compares originalCert by array reference, not content.
 */
@Serializable
public data class X509Certificate (
    @JsonNames("serial")
    @SerialName("serial")
    val serial: String,
    @JsonNames("subject")
    @SerialName("subject")
    val subject: String,
    @JsonNames("authorityKeyIdentifier")
    @SerialName("authority_key_identifier")
    val authorityKeyIdentifier: String? = null,
    @JsonNames("publicKey")
    @SerialName("public_key")
    val publicKey: X509PublicKey,
    @JsonNames("algoOid")
    @SerialName("algo_oid")
    val algoOid: String,
    @JsonNames("san")
    @SerialName("san")
    val san: kotlin.collections.List<SanType>,
    @JsonNames("originalCert")
    @SerialName("original_cert")
    val originalCert: kotlin.ByteArray,
    @JsonNames("issuer")
    @SerialName("issuer")
    val issuer: String
) {
    /**
     * The empty companion lets extension functions be called on the type name.
     */
    public companion object
}
