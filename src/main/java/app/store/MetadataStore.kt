package app.store

import java.io.File
import org.json.JSONObject

/** Writes a session's keys as JSON under [dir]: "keys" for the user's, "internal-keys" for the app's. */
class MetadataStore(private val dir: File) {
    fun writeKeys(sessionId: String, keys: Map<String, String>, isInternal: Boolean) {
        val folder = File(dir, sessionId).apply { mkdirs() }
        File(folder, if (isInternal) "internal-keys" else "keys").writeText(JSONObject(keys).toString())
    }
}
