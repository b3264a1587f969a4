package uniffi.heidi_crypto_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

object SanTypePolySerializer :
    JsonContentPolymorphicSerializer<SanType>(SanType::class) {
    /**
     * Each check tries to decode the element as a plain string and clears its flag if decoding
     * throws. The Dns check also clears its flag for a string with a ':', which a URI's scheme
     * always brings and a DNS name never holds.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SanType> {
        var isDns = true
        var isUri = true

        try {
            if (':' in Json.decodeFromJsonElement(String.serializer(), element)) isDns = false
        } catch (e: Exception) {
            isDns = false
        }

        try {
            Json.decodeFromJsonElement(String.serializer(), element)
        } catch (e: Exception) {
            isUri = false
        }


        // Checks run in order and the first flag still set wins, so Dns is chosen before Uri; an
        // element matching neither is rejected.
        return when {
            isDns -> SanTypeDnsSerializer
            isUri -> SanTypeUriSerializer
            else -> throw IllegalArgumentException("Unsupported BaseType")
        }
    }
}
