/*
 * Lets kotlinx.serialization read and write Value as ordinary JSON by converting through
 * JsonElement in both directions. It relies on JsonElement's serializer, so it is used with a JSON
 * format, as Json.decodeFromString is in the example.
 */
package uniffi.heidi_util_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double

/**
 * Writes a Value as the plain JSON it stands for, and reads any JSON back as a Value.
 */
object ValuePolySerializer : KSerializer<Value> {
    override val descriptor: SerialDescriptor
        get() = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Value) {
        encoder.encodeSerializableValue(JsonElement.serializer(), toJson(value))
    }

    override fun deserialize(decoder: Decoder): Value =
        fromJson(decoder.decodeSerializableValue(JsonElement.serializer()))

    private fun toJson(value: Value): JsonElement = when (value) {
        is Value.Null -> JsonNull
        is Value.Bool -> JsonPrimitive(value.v1)
        is Value.Number -> JsonPrimitive(value.v1)
        is Value.String -> JsonPrimitive(value.v1)
        is Value.Array -> JsonArray(value.v1.map { toJson(it) })
        is Value.Object -> JsonObject(value.v1.mapValues { toJson(it.value) })
    }

    /**
     * JsonNull is itself a JsonPrimitive, so its branch must come first. Among primitives, quoted
     * strings are tested before booleans, so a quoted "true" stays a String. Every other number
     * becomes a Double: {"n":5} reads as Number(5.0) and writes back as 5.0.
     */
    private fun fromJson(element: JsonElement): Value = when (element) {
        is JsonNull -> Value.Null
        is JsonPrimitive -> when {
            element.isString -> Value.String(element.content)
            element.booleanOrNull != null -> Value.Bool(element.booleanOrNull!!)
            else -> Value.Number(element.double)
        }
        is JsonArray -> Value.Array(element.map { fromJson(it) })
        is JsonObject -> Value.Object(element.mapValues { fromJson(it.value) })
    }
}
