package app.compat

import app.node.ObjectNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A registry whose entry was put as a node: its use case views read it as not attached, and an update leaves it. */
class UseCaseRegistryTest {

    @Test
    fun anEntryPutAsANodeReadsAsNotAttached() {
        val registry = UseCaseRegistry()
        registry.putUseCase(ObjectNode(emptyMap()), "preview")

        assertFalse(registry.isAttached("preview"))
        assertEquals(0, registry.attachedSurfaces.size)
        assertEquals(0, registry.attachedConfigs.size)
        registry.updateUseCase("preview", null, null, null, null)
        assertTrue(registry.useCases["preview"] is ObjectNode)
    }
}
