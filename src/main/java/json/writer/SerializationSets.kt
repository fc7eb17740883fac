package json.writer

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor as g_2

object SerializationSets {
    /**
     * Built once. Lookups depend on how g_2 defines equality.
     */
    val allowedElements: Set<g_2> = setOf(
        UInt.serializer().descriptor, ULong.serializer().descriptor,
        UByte.serializer().descriptor, UShort.serializer().descriptor
    )

    // Only inline descriptors that are in the allowed set qualify.
    fun isAllowedElement(element: g_2): Boolean = element.isInline && SerializationSets.allowedElements.contains(element)
}
