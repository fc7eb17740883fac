package json.writer

import Zb.g_2
import app.util6.B0_2
import app.util6.E0_2
import app.util6.v0_2
import app.util6.y0_2

object SerializationSets {
    /**
     * Built once. Lookups depend on how g_2 defines equality.
     */
    val allowedElements: Set<g_2> = setOf(y0_2.b, B0_2.b, v0_2.b, E0_2.b)

    // Only inline descriptors that are in the allowed set qualify.
    fun isAllowedElement(element: g_2): Boolean = element.j() && SerializationSets.allowedElements.contains(element)
}
