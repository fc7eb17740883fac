/*
 * Keeps use cases in an insertion-ordered map keyed by id. A value is either a LoadCoroutine
 * record or a Node stored through putUseCase. The attached views walk the map in order and take
 * only LoadCoroutine entries whose attached flag is set. They return either a ValidatingBuilder
 * fed with those entries' session configs, or read-only lists of their session configs or use-case
 * configs. updateUseCase swaps in a new record for an existing key but keeps its attached and
 * pending flags.
 */
package app.compat

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.UseCaseConfig
import app.node.Node
import app.node.ObjectNode
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

/** Keeps use cases by id together with their attached and pending state. */
class UseCaseRegistry(name: String?) {
    /**
     * Insertion order fixes the order of every attached view, and re-putting an existing key keeps
     * its first position.
     */
    val useCases: LinkedHashMap<String?, Any?> = LinkedHashMap()

    constructor() : this(null)

    fun toConfig(): ObjectNode {
        return ObjectNode(useCases)
    }

    /**
     * A fresh builder is made on each read, and an attached entry whose surface is null makes the
     * !! throw.
     */
    val attachedUseCases: SessionConfig.ValidatingBuilder
        get() {
            val useCasesToAttach: SessionConfig.ValidatingBuilder = SessionConfig.ValidatingBuilder()
            val diffBuilder: MutableList<String?> = ArrayList<String?>()

            for (entry in useCases.entries) {
                // A value that is no LoadCoroutine, such as one stored through putUseCase, is
                // not an attached use case and is passed over.
                val useCase: LoadCoroutine = entry.value as? LoadCoroutine ?: continue
                if (useCase.attached) {
                    useCasesToAttach.add(useCase.surface!!)
                    diffBuilder.add(entry.key)
                }
            }

            diffBuilder.toString()
            android.util.Log.isLoggable("UseCaseAttachState", 3)
            return useCasesToAttach
        }

    val attachedSurfaces: MutableCollection<*>
        get() {
            val attachedSurfaces: MutableList<SessionConfig?> = ArrayList<SessionConfig?>()
            for (entry in useCases.entries) {
                // The safe cast yields null for a Node or a null value, so the == true test skips
                // those as well as detached entries.
                if ((entry.value as? LoadCoroutine)?.attached == true) {
                    attachedSurfaces.add((entry.value as LoadCoroutine).surface)
                }
            }
            // The result wraps a new list, so later map changes do not show up in a collection
            // already returned.
            return Collections.unmodifiableCollection(attachedSurfaces)
        }

    val attachedConfigs: MutableCollection<*>
        get() {
            val attachedConfigs: MutableList<UseCaseConfig<*>?> = ArrayList<UseCaseConfig<*>?>()

            for (entry in useCases.entries) {
                if ((entry.value as? LoadCoroutine)?.attached == true) {
                    attachedConfigs.add((entry.value as LoadCoroutine).config)
                }
            }
            return Collections.unmodifiableCollection(attachedConfigs)
        }

    /**
     * A key that maps to null, to a Node, or to a detached record all give false.
     */
    fun isAttached(useCaseId: String?): Boolean {
        if (!useCases.containsKey(useCaseId)) {
            return false
        }
        return (useCases[useCaseId] as? LoadCoroutine)?.attached == true
    }

    /**
     * The previous value is cast to Node?, so a new key returns null.
     */
    fun putUseCase(element: Node, key: String): Node? {
        return useCases.put(key, element) as Node?
    }

    /**
     * Only keys already in the map are updated, and an unknown key is dropped without adding an
     * entry.
     */
    fun updateUseCase(
        key: String?,
        surface: SessionConfig?,
        sessionConfig: UseCaseConfig<*>?,
        cameraConfig: StreamSpec?,
        effects: MutableList<*>?
    ) {
        if (!useCases.containsKey(key)) {
            return
        }
        val existing: LoadCoroutine = LoadCoroutine(surface, sessionConfig, cameraConfig, effects)
        // A key that holds no LoadCoroutine (a node put through putUseCase) is ignored too.
        val toUpdate: LoadCoroutine = useCases[key] as? LoadCoroutine ?: return
        // The flags come from the old record, so an update never changes attach state: a record
        // that was attached and not pending stays so after the swap.
        existing.attached = toUpdate.attached
        existing.pending = toUpdate.pending
        // put on an existing key keeps its place, so the order of the attached views does not
        // change.
        useCases.put(key, existing)
    }
}
