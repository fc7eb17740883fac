package app.data

import androidx.sqlite.SQLiteConnection

/** A history read by page address: kind 12 gives the time [url] was last visited, or null. */
class UrlStatement(private val url: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        12 -> connection.prepare("select createTime from history where url = ? order by createTime desc limit 1").use {
            it.bindText(1, url)
            if (it.step()) it.getLong(0) else null
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
