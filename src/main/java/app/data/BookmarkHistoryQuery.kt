/*
 * Runs one paged SELECT on the connection it is invoked with and returns a fully built list, so
 * the caller gets entities rather than an open cursor. Each branch prepares its statement, binds
 * five values, looks up column positions once, and then steps through the rows. The statement is
 * closed in a finally block, even when a step throws.
 */
package app.data

import androidx.sqlite.SQLiteConnection as OpenedDatabase

// 分页查询书签 / 历史记录：kind 为 0 时查询 bookmark 表，否则查询 history 表。
// 参数依次绑定 uin、createTime 下限、每页条数、页码、每页条数，逐行读取列填充实体。
class BookmarkHistoryQuery(dao: Any?, @JvmField val uin: Long, @JvmField val since: Long, @JvmField val pageSize: Int, @JvmField val page: Int, @JvmField val kind: Int) : (OpenedDatabase) -> Any? {
    /**
     * The result is typed Any? so one invoke shape serves both entity types; callers cast to a
     * list of BookmarkEntity when kind is 0 and to a list of HistoryEntity for any other kind,
     * negatives included.
     */
    override fun invoke(openedDatabase: OpenedDatabase): Any? {
        return when (kind) {
            0 -> {
                val cursor = openedDatabase.prepare(
                    "select * from bookmark where uin=? and (createTime > ?) limit ? OFFSET (? * ?)",
                )
                val result = ArrayList<BookmarkEntity>()
                try {
                    cursor.bindLong(1, uin)
                    cursor.bindLong(2, since)
                    // LIMIT takes pageSize and OFFSET is page times pageSize, so page counts from
                    // zero: page 2 with pageSize 20 skips 40 rows and returns rows 41 to 60, while
                    // since is an exclusive lower bound on createTime.
                    cursor.bindLong(3, pageSize.toLong())
                    cursor.bindLong(4, page.toLong())
                    cursor.bindLong(5, pageSize.toLong())
                    // Column positions are resolved once, before the loop; a missing column name
                    // throws here, before any row is read, and the finally block still closes the
                    // statement.
                    val cid0 = androidx.room.util.getColumnIndexOrThrow(cursor, "uin")
                    val cid1 = androidx.room.util.getColumnIndexOrThrow(cursor, "type")
                    val cid2 = androidx.room.util.getColumnIndexOrThrow(cursor, "deleteType")
                    val cid3 = androidx.room.util.getColumnIndexOrThrow(cursor, "name")
                    val cid4 = androidx.room.util.getColumnIndexOrThrow(cursor, "url")
                    val cid5 = androidx.room.util.getColumnIndexOrThrow(cursor, "iconBgColor")
                    val cid6 = androidx.room.util.getColumnIndexOrThrow(cursor, "parentId")
                    val cid7 = androidx.room.util.getColumnIndexOrThrow(cursor, "createTime")
                    val cid8 = androidx.room.util.getColumnIndexOrThrow(cursor, "uuid")
                    val cid9 = androidx.room.util.getColumnIndexOrThrow(cursor, "isHide")
                    val cid10 = androidx.room.util.getColumnIndexOrThrow(cursor, "isAdd")
                    // step() returns false once the rows run out, so a query that matches nothing
                    // yields an empty list, never null.
                    while (cursor.step()) {
                        // Nullable text columns are checked with isNull first; iconBgColor is read
                        // as a long and narrowed to Int, and isHide and isAdd become true for any
                        // non-zero stored value.
                        result.add(BookmarkEntity(
                            uin = cursor.getLong(cid0),
                            type = InstallationStore.stringToKind(cursor.getText(cid1)),
                            deleteType = InstallationStore.stringToStatus(cursor.getText(cid2)),
                            name = if (cursor.isNull(cid3)) null else cursor.getText(cid3),
                            url = if (cursor.isNull(cid4)) null else cursor.getText(cid4),
                            iconBgColor = cursor.getLong(cid5).toInt(),
                            parentId = if (cursor.isNull(cid6)) null else cursor.getText(cid6),
                            createTime = cursor.getLong(cid7),
                            uuid = if (cursor.isNull(cid8)) null else cursor.getText(cid8),
                            isHide = cursor.getLong(cid9).toInt() != 0,
                            isAdd = cursor.getLong(cid10).toInt() != 0,
                        ))
                    }
                } finally {
                    // Closing in finally releases the prepared statement even when binding, column
                    // lookup or building an entity throws.
                    cursor.close()
                }
                result
            }
            else -> {
                val cursor = openedDatabase.prepare(
                    "select * from history where uin=? and (createTime > ?) limit ? OFFSET (? * ?)",
                )
                val result = ArrayList<HistoryEntity>()
                try {
                    cursor.bindLong(1, uin)
                    cursor.bindLong(2, since)
                    cursor.bindLong(3, pageSize.toLong())
                    cursor.bindLong(4, page.toLong())
                    cursor.bindLong(5, pageSize.toLong())
                    val cid0 = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val cid1 = androidx.room.util.getColumnIndexOrThrow(cursor, "uin")
                    val cid2 = androidx.room.util.getColumnIndexOrThrow(cursor, "itemType")
                    val cid3 = androidx.room.util.getColumnIndexOrThrow(cursor, "name")
                    val cid4 = androidx.room.util.getColumnIndexOrThrow(cursor, "iconUrl")
                    val cid5 = androidx.room.util.getColumnIndexOrThrow(cursor, "url")
                    val cid6 = androidx.room.util.getColumnIndexOrThrow(cursor, "firstName")
                    val cid7 = androidx.room.util.getColumnIndexOrThrow(cursor, "localIcon")
                    val cid8 = androidx.room.util.getColumnIndexOrThrow(cursor, "deleteType")
                    val cid9 = androidx.room.util.getColumnIndexOrThrow(cursor, "backgroundNumber")
                    val cid10 = androidx.room.util.getColumnIndexOrThrow(cursor, "isHide")
                    val cid11 = androidx.room.util.getColumnIndexOrThrow(cursor, "isAdd")
                    val cid12 = androidx.room.util.getColumnIndexOrThrow(cursor, "createTime")
                    while (cursor.step()) {
                        // Unlike the bookmark branch, each entity is created empty and then filled
                        // by property assignment.
                        result.add(HistoryEntity().apply {
                            id = cursor.getLong(cid0)
                            uin = cursor.getLong(cid1)
                            itemType = cursor.getLong(cid2).toInt()
                            // The !! on name, iconUrl, url, firstName and localIcon means a NULL
                            // in any of those columns throws NullPointerException mid-read, and
                            // the rows collected so far are lost because the exception leaves
                            // invoke.
                            name = (if (cursor.isNull(cid3)) null else cursor.getText(cid3))!!
                            iconUrl = (if (cursor.isNull(cid4)) null else cursor.getText(cid4))!!
                            url = (if (cursor.isNull(cid5)) null else cursor.getText(cid5))!!
                            firstName = (if (cursor.isNull(cid6)) null else cursor.getText(cid6))!!
                            localIcon = (if (cursor.isNull(cid7)) null else cursor.getText(cid7))!!
                            // History rows decode deleteType with DeleteTypeConverter.toDeleteType,
                            // while bookmark rows use InstallationStore.stringToStatus.
                            deleteType = DeleteTypeConverter.toDeleteType(cursor.getText(cid8))
                            // backgroundNumber, like itemType, is read as a long and narrowed to
                            // Int.
                            backgroundNumber = cursor.getLong(cid9).toInt()
                            isHide = cursor.getLong(cid10).toInt() != 0
                            isAdd = cursor.getLong(cid11).toInt() != 0
                            createTime = cursor.getLong(cid12)
                        })
                    }
                } finally {
                    cursor.close()
                }
                result
            }
        }
    }
}
