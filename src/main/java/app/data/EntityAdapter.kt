package app.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The insert statements of the DAOs that hold one: kind 11 writes a cached translation (a
 * [DownloadTask], table h), kind 1 a history row (as [RecordInserter] writes it). A row with the
 * same id is replaced.
 */
class EntityAdapter(private val kind: Int) : EntityInsertAdapter<Any?>() {

    private val history = RecordInserter(null, 1)

    /** The adapter of the DAO [owner]. */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun createQuery(): String = when (kind) {
        11 -> "INSERT OR REPLACE INTO `h` (`a`,`b`,`c`,`d`,`e`,`f`,`g`,`h`,`i`,`j`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        else -> history.createQuery()
    }

    override fun bind(statement: SQLiteStatement, entity: Any?) {
        if (kind != 11) {
            history.bind(statement, entity)
            return
        }
        val task = entity as DownloadTask
        statement.bindLong(1, task.id)
        statement.bindText(2, task.type)
        statement.bindText(3, task.tag)
        val texts = arrayOf(task.name, task.url, task.iconUrl, task.uuid)
        for (i in texts.indices) texts[i].let { if (it == null) statement.bindNull(4 + i) else statement.bindText(4 + i, it) }
        statement.bindLong(8, task.progressState.toLong())
        statement.bindLong(9, task.createTime)
        statement.bindText(10, task.remark)
    }
}
