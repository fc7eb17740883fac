package app.data

import androidx.sqlite.SQLiteConnection

/** A history write: kind 9 adds the visit [entity] as a row (a row of the same id is replaced). */
class EntityStatement(private val kind: Int, private val dao: HistoryDao, private val entity: HistoryEntity) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        9 -> RecordInserter(null, 1).insertAndReturnId(connection, entity)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
