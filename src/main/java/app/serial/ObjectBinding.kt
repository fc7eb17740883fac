package app.serial

import app.util6.ActionRunner
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes and reads [objectInstance] as an empty structure (the serialization library keeps its own
 * object serializer internal). [c] are the annotations its descriptor carries; the descriptor is
 * built once, by [ActionRunner] kind 0.
 */
class ObjectBinding<T : Any>(private val objectInstance: T) : KSerializer<T> {

    @JvmField
    var c: List<Annotation> = emptyList()

    @Suppress("UNCHECKED_CAST")
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ActionRunner(this, 0).invoke() as SerialDescriptor
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val composite = decoder.beginStructure(descriptor)
        if (!composite.decodeSequentially()) {
            val index = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) throw SerializationException("Unexpected index $index")
        }
        composite.endStructure(descriptor)
        return objectInstance
    }
}
