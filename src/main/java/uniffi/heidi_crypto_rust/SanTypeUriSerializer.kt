/*
 * Maps the Uri case of SanType to and from a bare string, so the encoded output carries no case
 * tag.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SanTypeUriSerializer : KSerializer<SanType> {
    /**
     * This is a getter, so a new descriptor is built on each access.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("SanTypeUri") {
            element("v1", String.serializer().descriptor)
        }

    override fun serialize(encoder: Encoder, value: SanType) {
        if (value is SanType.Uri) {
            encoder.encodeSerializableValue(String.serializer(), value.v1)
            return
        }
        // Every SanType case other than Uri reaches this throw.
        throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun deserialize(decoder: Decoder): SanType.Uri {
        // Any string is accepted as it is; its contents are not checked.
        val v1 = decoder.decodeSerializableValue(String.serializer())
        return SanType.Uri(v1 = v1)
    }
}
