package app.data

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tools.web.hi.browser.db.RensaTro

/**
 * The translation cache (table translation): one row a text, source language (type) and target
 * language (tag), holding the web result (url), the AI result (iconUrl), the last text returned
 * (uuid) and the detected language (remark).
 */
class TranslationDao(private val db: RensaTro) {

    /** The newest cached row for [text] from [fromLang] into [toLang], or null. */
    fun query(text: String, fromLang: String, toLang: String): DownloadTask? =
        performBlocking(db, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT $COLUMNS FROM translation WHERE name = ? AND type = ? AND tag = ? ORDER BY createTime DESC LIMIT 1").use { statement ->
                statement.bindText(1, text)
                statement.bindText(2, fromLang)
                statement.bindText(3, toLang)
                if (statement.step()) read(statement) else null
            }
        }

    /** Stores [task]; a row read back from the cache (id set) is replaced, any other is added. */
    fun insert(task: DownloadTask) {
        performBlocking(db, false, true) { connection: SQLiteConnection -> write(connection, task) }
    }

    fun insertAll(tasks: List<DownloadTask>) {
        performBlocking(db, false, true) { connection: SQLiteConnection -> tasks.forEach { write(connection, it) } }
    }

    private fun write(connection: SQLiteConnection, task: DownloadTask) {
        connection.prepare("INSERT OR REPLACE INTO translation (id, $COLUMNS_NO_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").use { statement ->
            if (task.id > 0) statement.bindLong(1, task.id) else statement.bindNull(1)
            bindNullable(statement, 2, task.type)
            bindNullable(statement, 3, task.iconUrl)
            bindNullable(statement, 4, task.url)
            bindNullable(statement, 5, task.tag)
            bindNullable(statement, 6, task.remark)
            statement.bindLong(7, task.createTime)
            statement.bindLong(8, task.progressState.toLong())
            bindNullable(statement, 9, task.name)
            bindNullable(statement, 10, task.uuid)
            statement.step()
        }
        if (task.id <= 0) {
            connection.prepare("SELECT last_insert_rowid()").use { if (it.step()) task.id = it.getLong(0) }
        }
    }

    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    private fun read(statement: SQLiteStatement): DownloadTask {
        fun text(index: Int): String? = if (statement.isNull(index)) null else statement.getText(index)
        val task = DownloadTask()
        task.id = statement.getLong(0)
        task.type = text(1) ?: ""
        task.iconUrl = text(2)
        task.url = text(3)
        task.tag = text(4) ?: ""
        task.remark = text(5)
        task.createTime = statement.getLong(6)
        task.progressState = statement.getLong(7).toInt()
        task.name = text(8)
        task.uuid = text(9)
        return task
    }

    companion object {
        private const val COLUMNS_NO_ID = "type, iconUrl, url, tag, remark, createTime, progressState, name, uuid"
        private const val COLUMNS = "id, $COLUMNS_NO_ID"

        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "`type` TEXT, `iconUrl` TEXT, `url` TEXT, `tag` TEXT, `remark` TEXT, `createTime` INTEGER NOT NULL, " +
            "`progressState` INTEGER NOT NULL, `name` TEXT, `uuid` TEXT)"
    }
}
