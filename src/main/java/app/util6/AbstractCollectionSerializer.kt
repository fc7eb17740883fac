/*
 * Deserializes a collection by opening a structure on the decoder, handing each element index the
 * decoder reports to readElement along with a builder, and finally converting the builder into the
 * result. Subclasses supply the size, iterator, builder and element-reading operations, and
 * deserialize simply delegates to decodeCollection.
 */
package app.util6

import kotlinx.serialization.KSerializer as Binding
import kotlinx.serialization.encoding.CompositeDecoder as StructureDecoder
import kotlinx.serialization.encoding.Decoder as ValueDecoder

/** Builds a collection by reading its elements one by one through a builder. */
public abstract class AbstractCollectionSerializer<Element, Collection, Builder> : Binding<Collection> {

    public abstract fun Collection.collectionSize(): Int
    public abstract fun Collection.collectionIterator(): Iterator<Element>
    public abstract fun builder(): Builder
    public abstract fun Builder.builderSize(): Int
    public abstract fun Builder.toResult(): Collection
    public abstract fun Collection.toBuilder(): Builder

    public abstract fun readElement(decoder: StructureDecoder, index: Int, builder: Builder, checkIndex: Boolean)

    override fun deserialize(decoder: ValueDecoder): Collection {
        return decodeCollection(decoder)
    }

    public fun decodeCollection(decoder: ValueDecoder): Collection {
        val builder = builder()
        // Offset added to every decoded index so elements land after any the builder already
        // holds; a builder of size 3 turns decoder index 0 into 3.
        val dIndex = builder.builderSize()
        val dcc = decoder.beginStructure(descriptor)
        while (true) {
            val index = dcc.decodeElementIndex(descriptor)
            // -1 is the decoder's done marker, and endStructure is reached only after it.
            if (index == -1) break
            readElement(dcc, index + dIndex, builder, true)
        }
        dcc.endStructure(descriptor)
        return builder.toResult()
    }
}
