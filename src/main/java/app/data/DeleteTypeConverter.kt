package app.data

import app.bookmark.DeleteType
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * Data access of the browsing history (the database hands out its implementation), with the
 * conversions of a row's [DeleteType] to and from the text stored in its column.
 */
abstract class DeleteTypeConverter(@JvmField val db: RensaTro_Impl) {
    /** Removes every history row of the account [uin]. */
    fun clearHistories(uin: Long) {
        app.db.DbExecutor.execute(db, false, true, { connection: androidx.sqlite.SQLiteConnection ->
            val statement = connection.prepare("delete from history where uin = ?")
            try {
                statement.bindLong(1, uin)
                statement.step()
            } finally {
                statement.close()
            }
        })
    }

    companion object {
        @JvmStatic
        fun stateName(type: DeleteType): String = type.name

        /** Exact, case-sensitive; any other text throws. */
        @JvmStatic
        fun stateFromName(name: String): DeleteType = DeleteType.valueOf(name)

        @JvmStatic
        fun toDeleteType(name: String): DeleteType = stateFromName(name)

        @JvmStatic
        fun deleteTypeToText(type: DeleteType): String = stateName(type)
    }
}
