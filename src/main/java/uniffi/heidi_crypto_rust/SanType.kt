/*
 * Sealed set of two string-holding variants, Dns and Uri; each has its own serializer, and
 * SanTypePolySerializer chooses between them for the sealed type.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with = SanTypePolySerializer::class)
sealed class SanType {
    @Serializable(with = SanTypeDnsSerializer::class)
    data class `Dns`(@JsonNames("v1") val `v1`: kotlin.String) : SanType()
    @Serializable(with = SanTypeUriSerializer::class)
    data class `Uri`(@JsonNames("v1") val `v1`: kotlin.String) : SanType()

    companion object
}
