package app.data

import androidx.sqlite.SQLiteConnection

/**
 * Writes a batch of report rows back after an upload, on the connection it is given: [kind] 0
 * deletes them (they were sent), 1 stores their status (they wait again).
 */
class ScheduledBatchAction(
    @JvmField val dao: ScheduledCanceller,
    @JvmField val items: List<ScheduledItem>,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val database = connection as SQLiteConnection
        val statement = database.prepare(if (kind == 0) "DELETE FROM `report` WHERE `id` = ?" else "UPDATE `report` SET `status` = ? WHERE `id` = ?")
        try {
            for (item in items) {
                statement.reset()
                if (kind == 0) {
                    statement.bindLong(1, item.id.toLong())
                } else {
                    statement.bindLong(1, item.status.toLong())
                    statement.bindLong(2, item.id.toLong())
                }
                statement.step()
            }
        } finally {
            statement.close()
        }
        return null
    }
}
