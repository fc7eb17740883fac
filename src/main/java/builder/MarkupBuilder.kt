package builder

import kotlinx.serialization.json.JsonElement

/**
 * Builds a JSON object from elements handed in under named scopes: [scopes] holds the open scope
 * names and [append] puts an element under one of them.
 */
class MarkupBuilder {
    val scopes = ArrayList<String>()
    private val content = LinkedHashMap<String, JsonElement>()

    fun append(node: JsonElement, scope: String) {
        content[scope] = node
    }
}
