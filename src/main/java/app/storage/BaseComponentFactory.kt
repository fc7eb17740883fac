/*
 * Maps each session to a folder under a root and writes its key and rollout metadata there as
 * UTF-8 JSON, replacing any earlier file.
 */
package app.storage

import java.io.File
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONObject

/** The files of each session under [root]. */
class SessionFileStore(private val root: File) {
    /**
     * A null id falls back to the folder "unknown"; mkdirs creates it on first use.
     */
    fun sessionFile(sessionId: String?, name: String): File =
        File(File(root, sessionId ?: "unknown").apply { mkdirs() }, name)
}

/** Writes a session's metadata files: keys, internal keys and rollouts, as JSON. */
class BaseComponentFactory(@JvmField val fileStore: SessionFileStore) {
    fun writeKeyData(sessionId: String?, keys: Map<String?, String?>?, isInternal: Boolean) {
        val json = JSONObject()
        // Null keys are skipped, and a null value removes its key, so a null map writes {}.
        keys?.forEach { (k, v) -> if (k != null) json.put(k, v) }
        fileStore.sessionFile(sessionId, if (isInternal) "internal-keys" else "keys").writeText(json.toString(), CHARSET)
    }

    fun writeRollouts(sessionId: String?, rollouts: List<Any?>?) {
        val json = JSONObject().put("rollouts", JSONArray(rollouts ?: emptyList<Any?>()))
        fileStore.sessionFile(sessionId, "rollouts-state").writeText(json.toString(), CHARSET)
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8
    }
}
