package json.writer

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object SerializationSets {
    /**
     * Built once. Lookups depend on how SerialDescriptor defines equality.
     */
    val allowedElements: Set<SerialDescriptor> = setOf(
        UInt.serializer().descriptor, ULong.serializer().descriptor,
        UByte.serializer().descriptor, UShort.serializer().descriptor
    )

    // Only inline descriptors that are in the allowed set qualify.
    fun isAllowedElement(element: SerialDescriptor): Boolean = element.isInline && SerializationSets.allowedElements.contains(element)
}
