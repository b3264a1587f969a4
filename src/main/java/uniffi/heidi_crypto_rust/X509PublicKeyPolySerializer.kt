/*
 * Decides which X509PublicKey subtype decodes a JSON value by checking which keys the object
 * holds.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Serializer for determining base type */
internal object X509PublicKeyPolySerializer :
    JsonContentPolymorphicSerializer<X509PublicKey>(X509PublicKey::class) {
    /**
     * Both flags start true and are cleared only by a missing key, so a non-object element keeps
     * both set and P256 is selected.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<X509PublicKey> {
        var isP256 = true
        var isOther = true

        var fieldName = ""
        var alternativeFieldName = ""

        // Each name and its alternative are equal here, so every check amounts to a single key
        // lookup.
        fieldName = "x"
        alternativeFieldName = "x"
        if (element is JsonObject && !element.containsKey(fieldName) && !element.containsKey(alternativeFieldName)) {
            isP256 = false
        }
        fieldName = "y"
        alternativeFieldName = "y"
        if (element is JsonObject && !element.containsKey(fieldName) && !element.containsKey(alternativeFieldName)) {
            isP256 = false
        }
        fieldName = "data"
        alternativeFieldName = "data"
        if (element is JsonObject && !element.containsKey(fieldName) && !element.containsKey(alternativeFieldName)) {
            isOther = false
        }

        // P256 is tried first, so {x, y, data} decodes as P256, {data} as Other, and an object
        // with only x and no data throws.
        return when {
            isP256 -> X509PublicKey.P256.serializer()
            isOther -> X509PublicKey.Other.serializer()
            else -> throw IllegalArgumentException("Unsupported BaseType")
        }
    }
}
