package app.util

/** Reads the attribute list of one M3U8 tag line ("KEY=value,KEY2=\"quoted\"") into [attributes]. */
class M3u8AttributeParser(private val line: String) {
    val attributes = LinkedHashMap<String, String>()

    fun parse() {
        attributes.clear()
        val start = line.indexOf(':')
        val text = if (start >= 0) line.substring(start + 1) else line
        Regex("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)").findAll(text).forEach {
            attributes[it.groupValues[1]] = it.groupValues[2].trim('"')
        }
    }
}
