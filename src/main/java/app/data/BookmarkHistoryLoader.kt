/*
 * Runs one of two fixed SQL reads on a SQLiteConnection that is passed in when the object is
 * invoked as a function, and returns the rows mapped to entities. The constructor used fixes the
 * mode: the InstallationStore one reads bookmark folders and the DeleteTypeConverter one reads
 * history entries. Both reads filter by uin, delete state and hidden flag. Each call prepares its
 * own statement, binds the filters, steps through every row and closes the statement before
 * returning.
 */
package app.data

import app.bookmark.DeleteType
import app.bookmark.EntryKind

/**
 * mode selects the query in invoke: 0 reads the bookmark table and any other value reads the
 * history table. The other three fields are the filter values bound into that query.
 */
class BookmarkHistoryLoader private constructor(
    val mode: Int,
    val uin: Long,
    val deleteType: DeleteType,
    val isHidden: Boolean,
) : (Any?) -> Any? {

    /**
     * Mode 0 reads bookmark folders filtered by uin, delete state and hidden flag.
     */
    constructor(store: InstallationStore, uin: Long, deleteType: DeleteType, isHidden: Boolean) :
        this(0, uin, deleteType, isHidden)

    /**
     * Mode 1 reads history entries with the same filters, newest first.
     */
    constructor(converter: DeleteTypeConverter, uin: Long, deleteType: DeleteType, isHidden: Boolean) :
        this(1, uin, deleteType, isHidden)

    /**
     * The argument must be a androidx.sqlite.SQLiteConnection connection. Anything else fails the cast with
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> {
            val connection = arg as androidx.sqlite.SQLiteConnection
            // type is not a constructor field but is always bound to the FOLDER kind, so only
            // folder bookmarks match. There is no order by, so rows come back in whatever order
            // the database yields them.
            val statement = connection.prepare("select * from bookmark where uin=? and type=? and deleteType=? and isHide=?")
            // The list stays empty, not null, when no row matches.
            val results = ArrayList<BookmarkEntity?>()
            // The finally block closes the statement whether binding, mapping or stepping succeeds
            // or throws.
            try {
                statement.bindLong(1, uin)
                // Kind and delete state are stored as text, so both go through InstallationStore's
                // string converters on the way in; rows are read back with the matching stringTo
                // converters.
                statement.bindText(2, InstallationStore.kindToString(EntryKind.FOLDER))
                statement.bindText(3, InstallationStore.statusToString(deleteType))
                // isHide is an integer column, so true binds 1 and false binds 0.
                statement.bindLong(4, if (isHidden) 1L else 0L)
                // Column indexes are looked up by name once, before stepping, so a missing column
                // throws here instead of returning partial data.
                val idx0 = androidx.room.util.getColumnIndexOrThrow(statement, "uin")
                val idx1 = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                val idx2 = androidx.room.util.getColumnIndexOrThrow(statement, "deleteType")
                val idx3 = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                val idx4 = androidx.room.util.getColumnIndexOrThrow(statement, "url")
                val idx5 = androidx.room.util.getColumnIndexOrThrow(statement, "iconBgColor")
                val idx6 = androidx.room.util.getColumnIndexOrThrow(statement, "parentId")
                val idx7 = androidx.room.util.getColumnIndexOrThrow(statement, "createTime")
                val idx8 = androidx.room.util.getColumnIndexOrThrow(statement, "uuid")
                val idx9 = androidx.room.util.getColumnIndexOrThrow(statement, "isHide")
                val idx10 = androidx.room.util.getColumnIndexOrThrow(statement, "isAdd")
                // step returns false after the last row, which ends the loop.
                while (statement.step()) {
                    // name, url, parentId and uuid keep SQL NULL as null. iconBgColor is narrowed
                    // from long to int, and isHide and isAdd treat any nonzero value as true, so a
                    // stored 2 maps to true.
                    val entity = BookmarkEntity(
                        uin = statement.getLong(idx0),
                        type = InstallationStore.stringToKind(statement.getText(idx1)),
                        deleteType = InstallationStore.stringToStatus(statement.getText(idx2)),
                        name = if (statement.isNull(idx3)) null else statement.getText(idx3),
                        url = if (statement.isNull(idx4)) null else statement.getText(idx4),
                        iconBgColor = statement.getLong(idx5).toInt(),
                        parentId = if (statement.isNull(idx6)) null else statement.getText(idx6),
                        createTime = statement.getLong(idx7),
                        uuid = if (statement.isNull(idx8)) null else statement.getText(idx8),
                        isHide = statement.getLong(idx9).toInt() != 0,
                        isAdd = statement.getLong(idx10).toInt() != 0,
                    )
                    results += entity
                }
                // The list is the value of the try block and therefore the return value of invoke.
                results
            } finally {
                statement.close()
            }
        }
        else -> {
            val connection = arg as androidx.sqlite.SQLiteConnection
            // order by createTime desc puts the newest entry first; creation times 300, 100 and
            // 200 come back as 300, 200, 100.
            val statement = connection.prepare(
                "select * from history where uin= (?) and deleteType = (?) and isHide = (?) order by createTime desc"
            )
            // Empty when no history row matches.
            val results = ArrayList<HistoryEntity?>()
            try {
                statement.bindLong(1, uin)
                // This branch writes and reads the delete state through DeleteTypeConverter's name
                // helpers, not InstallationStore's.
                statement.bindText(2, DeleteTypeConverter.stateName(deleteType))
                statement.bindLong(3, if (isHidden) 1L else 0L)
                val idx0 = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                val idx1 = androidx.room.util.getColumnIndexOrThrow(statement, "uin")
                val idx2 = androidx.room.util.getColumnIndexOrThrow(statement, "itemType")
                val idx3 = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                val idx4 = androidx.room.util.getColumnIndexOrThrow(statement, "iconUrl")
                val idx5 = androidx.room.util.getColumnIndexOrThrow(statement, "url")
                val idx6 = androidx.room.util.getColumnIndexOrThrow(statement, "firstName")
                val idx7 = androidx.room.util.getColumnIndexOrThrow(statement, "localIcon")
                val idx8 = androidx.room.util.getColumnIndexOrThrow(statement, "deleteType")
                val idx9 = androidx.room.util.getColumnIndexOrThrow(statement, "backgroundNumber")
                val idx10 = androidx.room.util.getColumnIndexOrThrow(statement, "isHide")
                val idx11 = androidx.room.util.getColumnIndexOrThrow(statement, "isAdd")
                val idx12 = androidx.room.util.getColumnIndexOrThrow(statement, "createTime")
                while (statement.step()) {
                    // The text properties are non-null, so a NULL column fails here
                    val entity = HistoryEntity().apply {
                        id = statement.getLong(idx0)
                        uin = statement.getLong(idx1)
                        // itemType, like backgroundNumber below, is narrowed from long to int.
                        itemType = statement.getLong(idx2).toInt()
                        name = (if (statement.isNull(idx3)) null else statement.getText(idx3))!!
                        iconUrl = (if (statement.isNull(idx4)) null else statement.getText(idx4))!!
                        url = (if (statement.isNull(idx5)) null else statement.getText(idx5))!!
                        firstName = (if (statement.isNull(idx6)) null else statement.getText(idx6))!!
                        localIcon = (if (statement.isNull(idx7)) null else statement.getText(idx7))!!
                        deleteType = DeleteTypeConverter.stateFromName(statement.getText(idx8))
                        backgroundNumber = statement.getLong(idx9).toInt()
                        // Any nonzero value in isHide or isAdd maps to true.
                        isHide = statement.getLong(idx10).toInt() != 0
                        isAdd = statement.getLong(idx11).toInt() != 0
                        createTime = statement.getLong(idx12)
                    }
                    results += entity
                }
                results
            } finally {
                statement.close()
            }
        }
    }
}
