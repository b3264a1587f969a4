/*
 * Writes a SanType.Dns as its bare v1 string rather than as an object, and reads a bare string
 * back into Dns. The descriptor still describes a class with one string element, v1.
 */
package uniffi.heidi_crypto_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SanTypeDnsSerializer: KSerializer<SanType> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("SanTypeDns") {
            element("v1", String.serializer().descriptor)
        }
    override fun serialize(encoder: Encoder, value: SanType) {
        if (value is SanType.Dns) {
            encoder.encodeSerializableValue(String.serializer(), value.`v1`)
            return
        }
        // Any other SanType, such as Uri, ends up here and fails with a RuntimeException.
        throw RuntimeException("invalid enum value, something is very wrong!!")
    }
    override fun deserialize(decoder: Decoder): SanType.Dns {
        val v1 = decoder.decodeSerializableValue(String.serializer())
        return SanType.Dns(
            v1
        )
    }
}
