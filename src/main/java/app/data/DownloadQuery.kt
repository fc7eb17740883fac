/*
 * Runs one of a fixed set of SQL statements against an androidx.sqlite connection, or one string
 * merge, with kind picking the branch and arg as the only bound value. invoke dispatches on kind.
 * The inline branches and the private helpers below all follow the same steps: prepare a
 * statement, bind arg to the first placeholder, step through rows, copy columns into a new entity,
 * and close the statement in a finally block. No state carries over between calls, because arg and
 * kind are fixed when the object is built and each statement is prepared and closed within one
 * call. The result type differs by kind, so a caller must cast the returned Any? to the type its
 * kind produces.
 */
package app.data

import app.bookmark.BookmarkViewModel
import androidx.sqlite.SQLiteConnection as OpenedDatabase
import app.util.Utils

/**
 * Runs one database lookup or text operation, chosen by [kind], with [arg] as its parameter.
 */
class DownloadQuery(
    @JvmField val arg: String?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The type of p1 depends on kind. For 0 to 16 it must be an OpenedDatabase, for 17 a
     * BookmarkEntity, and for any other kind a String. A mismatched pair fails with
     * ClassCastException before any query runs.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 returns every visible row (hide = 0) whose filePath equals arg, as a list that is
        // empty rather than null when nothing matches. With a null arg the bound NULL makes
        // "filePath = NULL" unknown in SQL, so no row matches and the list is empty.
        0 -> {
            // The connection is cast before the try, so a wrong p1 throws before any statement
            // exists. From prepare onward, the finally block closes the statement on every exit,
            // including when a bind or a column read throws.
            val _stmt = (p1 as OpenedDatabase).prepare("select * from downloadfile where filePath = (?) and hide = 0")
            try {
                // The single placeholder is bound before any stepping. A null arg is bound as SQL
                // NULL, not skipped, so the statement never runs with an unbound parameter.
                if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
                // Column positions are looked up by name once, before the first step, and reused
                // for every row. getColumnIndexOrThrow throws if the result lacks a listed column,
                // so a renamed column fails here rather than as a read from the wrong position.
                val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId = androidx.room.util.getColumnIndexOrThrow(_stmt, "taskId")
                val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfFileName = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileName")
                val _columnIndexOfFilePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "filePath")
                val _columnIndexOfDownloadSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "downloadSize")
                val _columnIndexOfContentLength = androidx.room.util.getColumnIndexOrThrow(_stmt, "contentLength")
                val _columnIndexOfProgress = androidx.room.util.getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfFileType = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileType")
                val _columnIndexOfState = androidx.room.util.getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfAverageSpeed = androidx.room.util.getColumnIndexOrThrow(_stmt, "averageSpeed")
                val _columnIndexOfCreateTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfOrgUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "orgUrl")
                val _columnIndexOfPlayed = androidx.room.util.getColumnIndexOrThrow(_stmt, "played")
                val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfHide = androidx.room.util.getColumnIndexOrThrow(_stmt, "hide")
                val _columnIndexOfPrivatePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "private_path")
                val _result = ArrayList<StreamInfo>()
                // Each step advances one row and returns false once rows run out, so zero matches
                // leave the list empty.
                while (_stmt.step()) {
                    val _item = StreamInfo()
                    // Columns are copied onto StreamInfo fields whose names differ from the column
                    // names: id goes to priority and taskId to state. Integer columns are read as
                    // Long and narrowed with toInt, which keeps only the low 32 bits, so a stored
                    // 2147483648 would become -2147483648.
                    _item.priority = _stmt.getLong(_columnIndexOfId).toInt()
                    _item.state = _stmt.getLong(_columnIndexOfTaskId).toInt()
                    // A NULL text column is not read; it leaves an empty string.
                    _item.language = if (_stmt.isNull(_columnIndexOfUrl)) "" else _stmt.getText(_columnIndexOfUrl)
                    // fileName is stored in subtitle and filePath in fallbackText. Both fall back
                    // to an empty string when NULL.
                    _item.subtitle = if (_stmt.isNull(_columnIndexOfFileName)) "" else _stmt.getText(_columnIndexOfFileName)
                    _item.fallbackText = if (_stmt.isNull(_columnIndexOfFilePath)) "" else _stmt.getText(_columnIndexOfFilePath)
                    // downloadSize and contentLength stay Long, so byte counts above the Int range
                    // keep full precision, unlike the fields narrowed with toInt.
                    _item.bytesRead = _stmt.getLong(_columnIndexOfDownloadSize)
                    _item.bytesTotal = _stmt.getLong(_columnIndexOfContentLength)
                    _item.position = _stmt.getLong(_columnIndexOfProgress).toInt()
                    _item.extension = if (_stmt.isNull(_columnIndexOfFileType)) "" else _stmt.getText(_columnIndexOfFileType)
                    // The state column goes to retryLimit, while the item's own state field holds
                    // taskId (set above).
                    _item.retryLimit = _stmt.getLong(_columnIndexOfState).toInt()
                    // averageSpeed is read as text into title, and createTime goes to durationMs.
                    _item.title = if (_stmt.isNull(_columnIndexOfAverageSpeed)) "" else _stmt.getText(_columnIndexOfAverageSpeed)
                    _item.durationMs = _stmt.getLong(_columnIndexOfCreateTime)
                    // orgUrl and private_path become null when NULL. The other text columns fall
                    // back to an empty string instead.
                    _item.streamUrl = if (_stmt.isNull(_columnIndexOfOrgUrl)) null else _stmt.getText(_columnIndexOfOrgUrl)
                    _item.startTimeMs = _stmt.getLong(_columnIndexOfPlayed)
                    _item.timeoutMs = _stmt.getLong(_columnIndexOfDuration)
                    // hide goes to errorCount. Because this query filters on hide = 0, errorCount
                    // is 0 for every item this branch returns.
                    _item.errorCount = _stmt.getLong(_columnIndexOfHide).toInt()
                    _item.sourceId = if (_stmt.isNull(_columnIndexOfPrivatePath)) null else _stmt.getText(_columnIndexOfPrivatePath)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Kind 1 returns the first visible row whose url equals arg, or null when there is none.
        // Further matching rows are never read, and because there is no ORDER BY, the query does
        // not fix which matching row comes first.
        1 -> {
            val _stmt = (p1 as OpenedDatabase).prepare("select * from downloadfile where url = (?) and hide = 0")
            try {
                if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
                val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId = androidx.room.util.getColumnIndexOrThrow(_stmt, "taskId")
                val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfFileName = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileName")
                val _columnIndexOfFilePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "filePath")
                val _columnIndexOfDownloadSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "downloadSize")
                val _columnIndexOfContentLength = androidx.room.util.getColumnIndexOrThrow(_stmt, "contentLength")
                val _columnIndexOfProgress = androidx.room.util.getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfFileType = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileType")
                val _columnIndexOfState = androidx.room.util.getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfAverageSpeed = androidx.room.util.getColumnIndexOrThrow(_stmt, "averageSpeed")
                val _columnIndexOfCreateTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfOrgUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "orgUrl")
                val _columnIndexOfPlayed = androidx.room.util.getColumnIndexOrThrow(_stmt, "played")
                val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfHide = androidx.room.util.getColumnIndexOrThrow(_stmt, "hide")
                val _columnIndexOfPrivatePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "private_path")
                val _result: StreamInfo?
                if (_stmt.step()) {
                    val _item = StreamInfo()
                    _item.priority = _stmt.getLong(_columnIndexOfId).toInt()
                    _item.state = _stmt.getLong(_columnIndexOfTaskId).toInt()
                    _item.language = if (_stmt.isNull(_columnIndexOfUrl)) "" else _stmt.getText(_columnIndexOfUrl)
                    _item.subtitle = if (_stmt.isNull(_columnIndexOfFileName)) "" else _stmt.getText(_columnIndexOfFileName)
                    _item.fallbackText = if (_stmt.isNull(_columnIndexOfFilePath)) "" else _stmt.getText(_columnIndexOfFilePath)
                    _item.bytesRead = _stmt.getLong(_columnIndexOfDownloadSize)
                    _item.bytesTotal = _stmt.getLong(_columnIndexOfContentLength)
                    _item.position = _stmt.getLong(_columnIndexOfProgress).toInt()
                    _item.extension = if (_stmt.isNull(_columnIndexOfFileType)) "" else _stmt.getText(_columnIndexOfFileType)
                    _item.retryLimit = _stmt.getLong(_columnIndexOfState).toInt()
                    _item.title = if (_stmt.isNull(_columnIndexOfAverageSpeed)) "" else _stmt.getText(_columnIndexOfAverageSpeed)
                    _item.durationMs = _stmt.getLong(_columnIndexOfCreateTime)
                    _item.streamUrl = if (_stmt.isNull(_columnIndexOfOrgUrl)) null else _stmt.getText(_columnIndexOfOrgUrl)
                    _item.startTimeMs = _stmt.getLong(_columnIndexOfPlayed)
                    _item.timeoutMs = _stmt.getLong(_columnIndexOfDuration)
                    // The query filters on hide = 0, so errorCount is always 0 here too.
                    _item.errorCount = _stmt.getLong(_columnIndexOfHide).toInt()
                    _item.sourceId = if (_stmt.isNull(_columnIndexOfPrivatePath)) null else _stmt.getText(_columnIndexOfPrivatePath)
                    _result = _item
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Kind 2 reverses the visibility filter of kinds 0, 1 and 5: it matches hidden rows (hide
        // = 1) by private_path, and returns all of them as a list, which may be empty.
        2 -> {
            val _stmt = (p1 as OpenedDatabase).prepare("select * from downloadfile where private_path = (?) and hide = 1")
            try {
                if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
                val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId = androidx.room.util.getColumnIndexOrThrow(_stmt, "taskId")
                val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfFileName = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileName")
                val _columnIndexOfFilePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "filePath")
                val _columnIndexOfDownloadSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "downloadSize")
                val _columnIndexOfContentLength = androidx.room.util.getColumnIndexOrThrow(_stmt, "contentLength")
                val _columnIndexOfProgress = androidx.room.util.getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfFileType = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileType")
                val _columnIndexOfState = androidx.room.util.getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfAverageSpeed = androidx.room.util.getColumnIndexOrThrow(_stmt, "averageSpeed")
                val _columnIndexOfCreateTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfOrgUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "orgUrl")
                val _columnIndexOfPlayed = androidx.room.util.getColumnIndexOrThrow(_stmt, "played")
                val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfHide = androidx.room.util.getColumnIndexOrThrow(_stmt, "hide")
                val _columnIndexOfPrivatePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "private_path")
                val _result = ArrayList<StreamInfo>()
                while (_stmt.step()) {
                    val _item = StreamInfo()
                    _item.priority = _stmt.getLong(_columnIndexOfId).toInt()
                    _item.state = _stmt.getLong(_columnIndexOfTaskId).toInt()
                    _item.language = if (_stmt.isNull(_columnIndexOfUrl)) "" else _stmt.getText(_columnIndexOfUrl)
                    _item.subtitle = if (_stmt.isNull(_columnIndexOfFileName)) "" else _stmt.getText(_columnIndexOfFileName)
                    _item.fallbackText = if (_stmt.isNull(_columnIndexOfFilePath)) "" else _stmt.getText(_columnIndexOfFilePath)
                    _item.bytesRead = _stmt.getLong(_columnIndexOfDownloadSize)
                    _item.bytesTotal = _stmt.getLong(_columnIndexOfContentLength)
                    _item.position = _stmt.getLong(_columnIndexOfProgress).toInt()
                    _item.extension = if (_stmt.isNull(_columnIndexOfFileType)) "" else _stmt.getText(_columnIndexOfFileType)
                    _item.retryLimit = _stmt.getLong(_columnIndexOfState).toInt()
                    _item.title = if (_stmt.isNull(_columnIndexOfAverageSpeed)) "" else _stmt.getText(_columnIndexOfAverageSpeed)
                    _item.durationMs = _stmt.getLong(_columnIndexOfCreateTime)
                    _item.streamUrl = if (_stmt.isNull(_columnIndexOfOrgUrl)) null else _stmt.getText(_columnIndexOfOrgUrl)
                    _item.startTimeMs = _stmt.getLong(_columnIndexOfPlayed)
                    _item.timeoutMs = _stmt.getLong(_columnIndexOfDuration)
                    // Every row here has hide = 1, so errorCount is 1 on each returned item.
                    _item.errorCount = _stmt.getLong(_columnIndexOfHide).toInt()
                    _item.sourceId = if (_stmt.isNull(_columnIndexOfPrivatePath)) null else _stmt.getText(_columnIndexOfPrivatePath)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Kind 3 deletes by filePath with no hide condition, so hidden and visible rows at that
        // path are both removed. A null arg matches nothing and deletes nothing.
        3 -> {
            val _stmt = (p1 as OpenedDatabase).prepare("delete from downloadfile where filePath = (?)")
            try {
                if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
                // A single step runs the DELETE to completion. Its boolean result is discarded,
                // and the branch returns null.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            null
        }
        // Kind 4 reads only the state column of the first visible row whose filePath equals arg,
        // boxed as Int?.
        4 -> {
            val _stmt = (p1 as OpenedDatabase).prepare("select state from downloadfile where filePath = (?) and hide = 0")
            try {
                // Unlike most branches, this one requires a non-null arg. The !! throws
                // NullPointerException inside the try, so the finally block still closes the
                // statement.
                _stmt.bindText(1, arg!!)
                val _result: Int?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) _tmp = null else _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Kind 5 does a substring search on fileName among visible rows. For example, arg "cat"
        // matches "Concatenate.mp4", since SQLite's LIKE ignores ASCII case by default. Any % or _
        // inside arg also acts as a wildcard. A null arg makes the concatenated pattern NULL, so
        // nothing matches and the list is empty.
        5 -> {
            val _stmt = (p1 as OpenedDatabase).prepare("SELECT * FROM downloadfile WHERE hide = 0 and fileName LIKE '%' || ? || '%'")
            try {
                if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
                val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId = androidx.room.util.getColumnIndexOrThrow(_stmt, "taskId")
                val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfFileName = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileName")
                val _columnIndexOfFilePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "filePath")
                val _columnIndexOfDownloadSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "downloadSize")
                val _columnIndexOfContentLength = androidx.room.util.getColumnIndexOrThrow(_stmt, "contentLength")
                val _columnIndexOfProgress = androidx.room.util.getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfFileType = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileType")
                val _columnIndexOfState = androidx.room.util.getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfAverageSpeed = androidx.room.util.getColumnIndexOrThrow(_stmt, "averageSpeed")
                val _columnIndexOfCreateTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfOrgUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "orgUrl")
                val _columnIndexOfPlayed = androidx.room.util.getColumnIndexOrThrow(_stmt, "played")
                val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfHide = androidx.room.util.getColumnIndexOrThrow(_stmt, "hide")
                val _columnIndexOfPrivatePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "private_path")
                val _result = ArrayList<StreamInfo>()
                while (_stmt.step()) {
                    val _item = StreamInfo()
                    _item.priority = _stmt.getLong(_columnIndexOfId).toInt()
                    _item.state = _stmt.getLong(_columnIndexOfTaskId).toInt()
                    _item.language = if (_stmt.isNull(_columnIndexOfUrl)) "" else _stmt.getText(_columnIndexOfUrl)
                    _item.subtitle = if (_stmt.isNull(_columnIndexOfFileName)) "" else _stmt.getText(_columnIndexOfFileName)
                    _item.fallbackText = if (_stmt.isNull(_columnIndexOfFilePath)) "" else _stmt.getText(_columnIndexOfFilePath)
                    _item.bytesRead = _stmt.getLong(_columnIndexOfDownloadSize)
                    _item.bytesTotal = _stmt.getLong(_columnIndexOfContentLength)
                    _item.position = _stmt.getLong(_columnIndexOfProgress).toInt()
                    _item.extension = if (_stmt.isNull(_columnIndexOfFileType)) "" else _stmt.getText(_columnIndexOfFileType)
                    _item.retryLimit = _stmt.getLong(_columnIndexOfState).toInt()
                    _item.title = if (_stmt.isNull(_columnIndexOfAverageSpeed)) "" else _stmt.getText(_columnIndexOfAverageSpeed)
                    _item.durationMs = _stmt.getLong(_columnIndexOfCreateTime)
                    _item.streamUrl = if (_stmt.isNull(_columnIndexOfOrgUrl)) null else _stmt.getText(_columnIndexOfOrgUrl)
                    _item.startTimeMs = _stmt.getLong(_columnIndexOfPlayed)
                    _item.timeoutMs = _stmt.getLong(_columnIndexOfDuration)
                    _item.errorCount = _stmt.getLong(_columnIndexOfHide).toInt()
                    _item.sourceId = if (_stmt.isNull(_columnIndexOfPrivatePath)) null else _stmt.getText(_columnIndexOfPrivatePath)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Kinds 6 and 10 to 16 run in private helpers below. Each helper uses the same p1 cast,
        // arg binding and finally-close as the inline branches.
        6 -> findCompletedDownloadsByPath(p1)
        // Kind 7 deletes FileData rows by path and returns null. A null arg deletes nothing.
        7 -> {
            val _stmt = (p1 as OpenedDatabase).prepare("DELETE from FileData where path = ?")
            try {
                if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            null
        }
        // Kind 8 counts filedata rows whose path equals arg and returns the count as Int. count(*)
        // always yields one row, and the else branch supplies 0 if step ever reports none. A null
        // arg counts 0.
        8 -> {
            val _stmt = (p1 as OpenedDatabase).prepare("select count(*) from filedata where path = ?")
            try {
                if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
                val _result: Int
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Kind 9 reads the first filedata row whose path equals arg into a MediaItem, or returns
        // null when none exists.
        9 -> {
            val _stmt = (p1 as OpenedDatabase).prepare("select * from filedata where path = ?")
            try {
                if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
                // The index variables carry MediaItem-style names, but the quoted strings choose
                // the columns. The reads below pair them as follows: fileType to title, fileName
                // to fileName, size to size, played to addedTime, duration to modifiedTime,
                // createTime to widthPx, modifyTime to heightPx, lastpPlay to durationMs, and
                // mediaId to lastPosition.
                val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfFileName = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileType")
                val _columnIndexOfPath = androidx.room.util.getColumnIndexOrThrow(_stmt, "path")
                val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileName")
                val _columnIndexOfAddedTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "size")
                val _columnIndexOfModifiedTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "played")
                val _columnIndexOfWidthPx = androidx.room.util.getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfHeightPx = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfDurationMs = androidx.room.util.getColumnIndexOrThrow(_stmt, "modifyTime")
                val _columnIndexOfLastPosition = androidx.room.util.getColumnIndexOrThrow(_stmt, "lastpPlay")
                val _columnIndexOfId_1 = androidx.room.util.getColumnIndexOrThrow(_stmt, "mediaId")
                val _result: MediaItem?
                if (_stmt.step()) {
                    val _item = MediaItem()
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) _tmpId = null else _tmpId = _stmt.getLong(_columnIndexOfId)
                    _item.mediaId = _tmpId
                    _item.mediaType = _stmt.getLong(_columnIndexOfType).toInt()
                    // title becomes null when fileType is NULL. path and fileName below fall back
                    // to an empty string instead.
                    _item.title = if (_stmt.isNull(_columnIndexOfFileName)) null else _stmt.getText(_columnIndexOfFileName)
                    _item.path = if (_stmt.isNull(_columnIndexOfPath)) "" else _stmt.getText(_columnIndexOfPath)
                    _item.fileName = if (_stmt.isNull(_columnIndexOfSize)) "" else _stmt.getText(_columnIndexOfSize)
                    // The numeric columns from size onward are read as Long without a null check.
                    _item.size = _stmt.getLong(_columnIndexOfAddedTime)
                    _item.addedTime = _stmt.getLong(_columnIndexOfModifiedTime)
                    _item.modifiedTime = _stmt.getLong(_columnIndexOfWidthPx)
                    _item.widthPx = _stmt.getLong(_columnIndexOfHeightPx)
                    _item.heightPx = _stmt.getLong(_columnIndexOfDurationMs)
                    _item.durationMs = _stmt.getLong(_columnIndexOfLastPosition)
                    _item.lastPosition = _stmt.getLong(_columnIndexOfId_1)
                    _result = _item
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Kind 10 returns a HeaderHistory or null.
        10 -> findHeaderHistoryByUrl(p1)
        // Kind 11 returns a HistoryEntity or null, and needs a non-null arg.
        11 -> findHistoryByUrl(p1)
        // Kind 12 returns a Long or null.
        12 -> findLatestHistoryTime(p1)
        // Kinds 13 and 14 return an IconItem or null. Kind 14 also requires type = 2.
        13 -> findIconByUrl(p1)
        14 -> findIconByUrlAndType(p1)
        // Kind 15 returns a DownloadRecord or null.
        15 -> findM3u8ByDir(p1)
        // Kind 16 deletes m3u8 rows by dir and returns null.
        16 -> deleteM3u8ByDir(p1)
        // arg and p1 are passed to BookmarkViewModel.isFolderMatching, with p1 cast to
        // BookmarkEntity.
        17 -> BookmarkViewModel.isFolderMatching(arg, p1 as BookmarkEntity)
        else -> {
            // Blank input keeps the longer of itself and the stored text; other input is combined with it.
            var s = p1 as String
            // u is arg, the text merged with the incoming string p1.
            val u = arg
            // isBlank is true for an empty string and for whitespace-only text, so both take the
            // length comparison.
            if (s.isBlank()) {
                // Example: s = "  " (length 2) with arg "abc" returns "abc", while s = "    "
                // (length 4) with arg "ab" keeps s. If arg is null while s is blank, the !! throws
                // NullPointerException.
                if (s.length < u!!.length) {
                    s = u
                }
            } else {
                // Non-blank input goes to Utils.combine with arg first and s second. arg is not
                // null-checked on this path.
                s = Utils.combine(u, s)
            }
            s
        }
    }

    /**
     * Backs kind 6: returns visible rows with state = 4 whose filePath starts with arg, as a list.
     * For example, arg "/sdcard/Movies" matches "/sdcard/Movies/a.mp4" and also
     * "/sdcard/MoviesOld/b.mp4", because the prefix has no separator. A % or _ in arg acts as a
     * wildcard, and a null arg makes the pattern NULL, which gives an empty list.
     */
    private fun findCompletedDownloadsByPath(p1: Any?): Any? {
        val _stmt = (p1 as OpenedDatabase).prepare("select * from downloadfile where hide = 0 and filePath like (?) || '%' and state = 4")
        try {
            if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
            val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTaskId = androidx.room.util.getColumnIndexOrThrow(_stmt, "taskId")
            val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfFileName = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileName")
            val _columnIndexOfFilePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "filePath")
            val _columnIndexOfDownloadSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "downloadSize")
            val _columnIndexOfContentLength = androidx.room.util.getColumnIndexOrThrow(_stmt, "contentLength")
            val _columnIndexOfProgress = androidx.room.util.getColumnIndexOrThrow(_stmt, "progress")
            val _columnIndexOfFileType = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileType")
            val _columnIndexOfState = androidx.room.util.getColumnIndexOrThrow(_stmt, "state")
            val _columnIndexOfAverageSpeed = androidx.room.util.getColumnIndexOrThrow(_stmt, "averageSpeed")
            val _columnIndexOfCreateTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
            val _columnIndexOfOrgUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "orgUrl")
            val _columnIndexOfPlayed = androidx.room.util.getColumnIndexOrThrow(_stmt, "played")
            val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfHide = androidx.room.util.getColumnIndexOrThrow(_stmt, "hide")
            val _columnIndexOfPrivatePath = androidx.room.util.getColumnIndexOrThrow(_stmt, "private_path")
            val _result = ArrayList<StreamInfo>()
            // Rows are copied with the same column-to-field pairing as kind 0.
            while (_stmt.step()) {
                val _item = StreamInfo()
                _item.priority = _stmt.getLong(_columnIndexOfId).toInt()
                _item.state = _stmt.getLong(_columnIndexOfTaskId).toInt()
                _item.language = if (_stmt.isNull(_columnIndexOfUrl)) "" else _stmt.getText(_columnIndexOfUrl)
                _item.subtitle = if (_stmt.isNull(_columnIndexOfFileName)) "" else _stmt.getText(_columnIndexOfFileName)
                _item.fallbackText = if (_stmt.isNull(_columnIndexOfFilePath)) "" else _stmt.getText(_columnIndexOfFilePath)
                _item.bytesRead = _stmt.getLong(_columnIndexOfDownloadSize)
                _item.bytesTotal = _stmt.getLong(_columnIndexOfContentLength)
                _item.position = _stmt.getLong(_columnIndexOfProgress).toInt()
                _item.extension = if (_stmt.isNull(_columnIndexOfFileType)) "" else _stmt.getText(_columnIndexOfFileType)
                // Because the query requires state = 4, retryLimit is 4 on every returned item.
                _item.retryLimit = _stmt.getLong(_columnIndexOfState).toInt()
                _item.title = if (_stmt.isNull(_columnIndexOfAverageSpeed)) "" else _stmt.getText(_columnIndexOfAverageSpeed)
                _item.durationMs = _stmt.getLong(_columnIndexOfCreateTime)
                _item.streamUrl = if (_stmt.isNull(_columnIndexOfOrgUrl)) null else _stmt.getText(_columnIndexOfOrgUrl)
                _item.startTimeMs = _stmt.getLong(_columnIndexOfPlayed)
                _item.timeoutMs = _stmt.getLong(_columnIndexOfDuration)
                // hide = 0 is also filtered, so errorCount is 0 on every item.
                _item.errorCount = _stmt.getLong(_columnIndexOfHide).toInt()
                _item.sourceId = if (_stmt.isNull(_columnIndexOfPrivatePath)) null else _stmt.getText(_columnIndexOfPrivatePath)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Backs kind 10: returns at most one header_history row whose url equals arg, or null. Because
     * of limit 1, SQLite stops after the first match.
     */
    private fun findHeaderHistoryByUrl(p1: Any?): Any? {
        val _stmt = (p1 as OpenedDatabase).prepare("select * from header_history where url = ? limit 1")
        try {
            if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
            val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfHeaderJson = androidx.room.util.getColumnIndexOrThrow(_stmt, "headerJson")
            val _result: HeaderHistory?
            if (_stmt.step()) {
                val _item = HeaderHistory()
                // All three fields are nullable, so a NULL id, url or headerJson stays null
                // instead of turning into 0 or an empty string.
                _item.id = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId).toInt()
                _item.url = if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl)
                _item.headerJson = if (_stmt.isNull(_columnIndexOfHeaderJson)) null else _stmt.getText(_columnIndexOfHeaderJson)
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Backs kind 11: returns the first history row whose url equals arg as a HistoryEntity, or
     * null when none exists.
     */
    private fun findHistoryByUrl(p1: Any?): Any? {
        val _stmt = (p1 as OpenedDatabase).prepare("select * from history where url = (?)")
        try {
            // arg must be non-null. The !! throws NullPointerException before the query steps, and
            // the finally block still closes the statement.
            _stmt.bindText(1, arg!!)
            val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUin = androidx.room.util.getColumnIndexOrThrow(_stmt, "uin")
            val _columnIndexOfItemType = androidx.room.util.getColumnIndexOrThrow(_stmt, "itemType")
            val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfIconUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfFirstName = androidx.room.util.getColumnIndexOrThrow(_stmt, "firstName")
            val _columnIndexOfLocalIcon = androidx.room.util.getColumnIndexOrThrow(_stmt, "localIcon")
            val _columnIndexOfDeleteType = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleteType")
            val _columnIndexOfBackgroundNumber = androidx.room.util.getColumnIndexOrThrow(_stmt, "backgroundNumber")
            val _columnIndexOfIsHide = androidx.room.util.getColumnIndexOrThrow(_stmt, "isHide")
            val _columnIndexOfIsAdd = androidx.room.util.getColumnIndexOrThrow(_stmt, "isAdd")
            val _columnIndexOfCreateTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
            val _result: HistoryEntity?
            if (_stmt.step()) {
                val _item = HistoryEntity()
                _item.id = _stmt.getLong(_columnIndexOfId)
                _item.uin = _stmt.getLong(_columnIndexOfUin)
                _item.itemType = _stmt.getLong(_columnIndexOfItemType).toInt()
                // The five text columns from name to localIcon are read with !!, so a NULL in any
                // of them throws NullPointerException and no entity is returned.
                _item.name = (if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName))!!
                _item.iconUrl = (if (_stmt.isNull(_columnIndexOfIconUrl)) null else _stmt.getText(_columnIndexOfIconUrl))!!
                _item.url = (if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl))!!
                _item.firstName = (if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName))!!
                _item.localIcon = (if (_stmt.isNull(_columnIndexOfLocalIcon)) null else _stmt.getText(_columnIndexOfLocalIcon))!!
                // deleteType is stored as text and turned into its field type by
                // DeleteTypeConverter.toDeleteType.
                _item.deleteType = DeleteTypeConverter.toDeleteType(_stmt.getText(_columnIndexOfDeleteType))
                _item.backgroundNumber = _stmt.getLong(_columnIndexOfBackgroundNumber).toInt()
                // The flag columns map any nonzero value to true. For example, 1 or 2 gives true
                // and 0 gives false.
                _item.isHide = _stmt.getLong(_columnIndexOfIsHide).toInt() != 0
                _item.isAdd = _stmt.getLong(_columnIndexOfIsAdd).toInt() != 0
                _item.createTime = _stmt.getLong(_columnIndexOfCreateTime)
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Backs kind 12: returns the newest createTime among history rows whose url equals arg. For
     * example, with rows at 100 and 250, DESC with LIMIT 1 returns 250.
     */
    private fun findLatestHistoryTime(p1: Any?): Any? {
        val _stmt = (p1 as OpenedDatabase).prepare("SELECT createTime FROM history WHERE url = ? ORDER BY createTime DESC LIMIT 1")
        try {
            if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
            // The && short-circuits, so isNull is checked only after a row exists. Both "no row"
            // and a NULL createTime return null.
            return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
        } finally {
            _stmt.close()
        }
    }

    /**
     * Backs kind 13: returns the first icon_list row whose url equals arg, of any type, as an
     * IconItem, or null.
     */
    private fun findIconByUrl(p1: Any?): Any? {
        val _stmt = (p1 as OpenedDatabase).prepare("select * from icon_list where url = ?")
        try {
            if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
            val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfType = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfIconUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "size")
            val _result: IconItem?
            if (_stmt.step()) {
                val _item = IconItem()
                _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                _item.type = _stmt.getLong(_columnIndexOfType).toInt()
                // iconUrl and url are read with !!, so NULL there throws. size stays nullable and
                // becomes null for a NULL column.
                _item.iconUrl = (if (_stmt.isNull(_columnIndexOfIconUrl)) null else _stmt.getText(_columnIndexOfIconUrl))!!
                _item.url = (if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl))!!
                _item.size = if (_stmt.isNull(_columnIndexOfSize)) null else _stmt.getLong(_columnIndexOfSize).toInt()
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Backs kind 14: works like kind 13 but matches only rows whose type column equals 2.
     */
    private fun findIconByUrlAndType(p1: Any?): Any? {
        val _stmt = (p1 as OpenedDatabase).prepare("select * from icon_list where url = ? and type = ?")
        try {
            if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
            // The second placeholder is always bound to the constant 2, so arg affects only the
            // url match.
            _stmt.bindLong(2, 2)
            val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfType = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfIconUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "size")
            val _result: IconItem?
            if (_stmt.step()) {
                val _item = IconItem()
                _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                _item.type = _stmt.getLong(_columnIndexOfType).toInt()
                // As in kind 13, a NULL iconUrl or url throws, while a NULL size becomes null.
                _item.iconUrl = (if (_stmt.isNull(_columnIndexOfIconUrl)) null else _stmt.getText(_columnIndexOfIconUrl))!!
                _item.url = (if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl))!!
                _item.size = if (_stmt.isNull(_columnIndexOfSize)) null else _stmt.getLong(_columnIndexOfSize).toInt()
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Backs kind 15: returns the first m3u8downloadfile row whose dir equals arg as a
     * DownloadRecord, or null. Without ORDER BY, the query does not fix which row comes first when
     * several share a dir.
     */
    private fun findM3u8ByDir(p1: Any?): Any? {
        val _stmt = (p1 as OpenedDatabase).prepare("select * from m3u8downloadfile where dir = ?")
        try {
            if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
            val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfOriginalUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "originalUrl")
            val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfRedirectUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "redirectUrl")
            val _columnIndexOfFileSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "fileSize")
            val _columnIndexOfCurrentSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "currentSize")
            val _columnIndexOfTsSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "tsSize")
            val _columnIndexOfTsCompleteSize = androidx.room.util.getColumnIndexOrThrow(_stmt, "tsCompleteSize")
            val _columnIndexOfCreateTime = androidx.room.util.getColumnIndexOrThrow(_stmt, "createTime")
            val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfDir = androidx.room.util.getColumnIndexOrThrow(_stmt, "dir")
            val _columnIndexOfThumb = androidx.room.util.getColumnIndexOrThrow(_stmt, "thumb")
            val _columnIndexOfCodec = androidx.room.util.getColumnIndexOrThrow(_stmt, "codec")
            val _result: DownloadRecord?
            if (_stmt.step()) {
                val _item = DownloadRecord()
                _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                // The originalUrl column goes to url. Every column except id is null-checked, so a
                // NULL stays null instead of becoming 0 or an empty string.
                _item.url = if (_stmt.isNull(_columnIndexOfOriginalUrl)) null else _stmt.getText(_columnIndexOfOriginalUrl)
                _item.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                _item.redirectUrl = if (_stmt.isNull(_columnIndexOfRedirectUrl)) null else _stmt.getText(_columnIndexOfRedirectUrl)
                _item.fileSize = if (_stmt.isNull(_columnIndexOfFileSize)) null else _stmt.getLong(_columnIndexOfFileSize)
                _item.currentSize = if (_stmt.isNull(_columnIndexOfCurrentSize)) null else _stmt.getLong(_columnIndexOfCurrentSize)
                // tsSize and tsCompleteSize are narrowed to Int, while fileSize, currentSize,
                // createTime and duration stay Long.
                _item.tsSize = if (_stmt.isNull(_columnIndexOfTsSize)) null else _stmt.getLong(_columnIndexOfTsSize).toInt()
                _item.tsCompleteSize = if (_stmt.isNull(_columnIndexOfTsCompleteSize)) null else _stmt.getLong(_columnIndexOfTsCompleteSize).toInt()
                _item.createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) null else _stmt.getLong(_columnIndexOfCreateTime)
                _item.duration = if (_stmt.isNull(_columnIndexOfDuration)) null else _stmt.getLong(_columnIndexOfDuration)
                _item.dir = if (_stmt.isNull(_columnIndexOfDir)) null else _stmt.getText(_columnIndexOfDir)
                _item.thumb = if (_stmt.isNull(_columnIndexOfThumb)) null else _stmt.getText(_columnIndexOfThumb)
                _item.codec = if (_stmt.isNull(_columnIndexOfCodec)) null else _stmt.getText(_columnIndexOfCodec)
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Backs kind 16: deletes every m3u8downloadfile row whose dir equals arg. A null arg deletes
     * nothing, and the method always returns null.
     */
    private fun deleteM3u8ByDir(p1: Any?): Any? {
        val _stmt = (p1 as OpenedDatabase).prepare("delete from m3u8downloadfile where dir = ?")
        try {
            if (arg == null) _stmt.bindNull(1) else _stmt.bindText(1, arg)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return null
    }

    /**
     * Builds a kind-11 query, so invoke runs findHistoryByUrl with this arg. That arg must be
     * non-null by the time invoke is called, or the !! there throws.
     */
    constructor(converter: DeleteTypeConverter, arg: String?) : this(arg, 11)
}
