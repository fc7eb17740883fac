package data

import androidx.sqlite.SQLiteConnection
import app.data.DownloadDao
import app.data.StreamInfo

/**
 * A write on the downloadfile rows of [dao], run by DbExecutor inside a transaction. Mode 3 deletes
 * the rows of [items] (each by its id, the item's priority).
 */
class DatabaseWrite(private val mode: Int, private val dao: DownloadDao, private val items: List<StreamInfo>) :
    Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        if (mode != 3) return
        val statement = connection.prepare("delete from downloadfile where id = ?")
        try {
            for (item in items) {
                statement.bindLong(1, item.priority.toLong())
                statement.step()
                statement.reset()
            }
        } finally {
            statement.close()
        }
    }
}
