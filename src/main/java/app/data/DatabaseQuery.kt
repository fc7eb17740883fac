/*
 * Runs one of many unrelated actions through a single function object, chosen by the queryId fixed
 * at construction. The actions include SQLite reads and updates on the downloadfile,
 * download_history, FileData, icon_list, news_category and report tables, plus small helpers for
 * views, the camera permission, intents, remote-config settings and URL strings. invoke casts its
 * one argument to whatever type the chosen branch needs, so passing the wrong type or null throws.
 * Each database branch prepares a statement on the given connection, steps through its rows and
 * maps each row into a model object. It closes the statement in a finally block, so a mapping
 * error does not leak the statement.
 */
package app.data

import android.content.Intent
import android.location.Location
import android.view.View
import android.view.ViewParent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.browser.ads.ToastHelper
import app.filewatch.HlsConversionCheck
import app.page.load.MediaViewHolder
import app.search.BingSearchViewModel
import app.sniff.DelayedToastCoroutine
import location.ErrorCode
import androidx.sqlite.SQLiteConnection
import Lb.G_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as i_2
import com.hjq.permissions.XXPermissions
import config.ConfigProvider
import java.util.Objects

/**
 * Because queryId never changes after construction, an instance always runs the same branch of
 * invoke. Every value from 0 through 28 has its own branch. Any other value, including negatives,
 * falls to the else branch, which expects an Intent.
 */
class DatabaseQuery(@JvmField val queryId: Int) : Function1<Any?, Any?> {
    /** The report dialogs hand their chosen items here ([invoke]). */
    fun onReportSubmit(items: Any?): Any? = invoke(if (items is Collection<*>) ArrayList(items) else items)

    /**
     * The argument is typed Any? to satisfy Function1. Each branch casts it itself, and the return
     * type depends on the branch: a list, an Int, a Boolean, a String, null or Unit.
     */
    override fun invoke(db: Any?): Any? {
        when (queryId) {
            1 -> {
                val database = db as SQLiteConnection
                // Reads only rows with hide = 0, newest createTime first; case 4 maps rows the
                // same way but with a different filter.
                val cursor = database.prepare("select * from downloadfile where hide = 0 order by createTime desc")
                try {
                    // Column positions are looked up once, before the loop. A missing column
                    // throws here, before any row is read.
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val taskIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "taskId")
                    val urlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "url")
                    val fileNameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fileName")
                    val filePathIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "filePath")
                    val downloadSizeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "downloadSize")
                    val contentLengthIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "contentLength")
                    val progressIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "progress")
                    val fileTypeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fileType")
                    val stateIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "state")
                    val averageSpeedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "averageSpeed")
                    val createTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "createTime")
                    val orgUrlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "orgUrl")
                    val playedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "played")
                    val durationIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "duration")
                    val hideIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "hide")
                    val privatePathIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "private_path")
                    val list = ArrayList<StreamInfo>()
                    while (cursor.step()) {
                        val item = StreamInfo()
                        // Columns are stored into the StreamInfo fields named here as they stand.
                        // For example, id goes to priority and taskId goes to state, so other code
                        // must read them under these names.
                        item.priority = cursor.getLong(idIndex).toInt()
                        item.state = cursor.getLong(taskIdIndex).toInt()
                        // The isNull check turns a SQL NULL into an empty text. The numeric
                        // columns are read with no such check.
                        item.language = if (cursor.isNull(urlIndex)) "" else cursor.getText(urlIndex)
                        item.subtitle = if (cursor.isNull(fileNameIndex)) "" else cursor.getText(fileNameIndex)
                        item.fallbackText = if (cursor.isNull(filePathIndex)) "" else cursor.getText(filePathIndex)
                        item.bytesRead = cursor.getLong(downloadSizeIndex)
                        item.bytesTotal = cursor.getLong(contentLengthIndex)
                        item.position = cursor.getLong(progressIndex).toInt()
                        item.extension = if (cursor.isNull(fileTypeIndex)) "" else cursor.getText(fileTypeIndex)
                        item.retryLimit = cursor.getLong(stateIndex).toInt()
                        item.title = if (cursor.isNull(averageSpeedIndex)) "" else cursor.getText(averageSpeedIndex)
                        item.durationMs = cursor.getLong(createTimeIndex)
                        // Unlike the text columns above, orgUrl and private_path keep SQL NULL as
                        // null rather than "".
                        item.streamUrl = if (cursor.isNull(orgUrlIndex)) null else cursor.getText(orgUrlIndex)
                        item.startTimeMs = cursor.getLong(playedIndex)
                        item.timeoutMs = cursor.getLong(durationIndex)
                        // The hide column is stored as an Int. In this query it always reads 0
                        // because of the WHERE clause.
                        item.errorCount = cursor.getLong(hideIndex).toInt()
                        item.sourceId = if (cursor.isNull(privatePathIndex)) null else cursor.getText(privatePathIndex)
                        list.add(item)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }

            2 -> {
                val database = db as SQLiteConnection
                // Moves every row whose state is 0, 1, 2 or 10 to state 3 in one statement. Rows
                // in any other state are untouched.
                val cursor = database.prepare("update downloadfile set state = 3 where state = 2 or state = 0 or state = 1 or state = 10")
                try {
                    // A single step runs the UPDATE; it returns no rows, so there is nothing to
                    // read.
                    cursor.step()
                } finally {
                    cursor.close()
                }
                return null
            }

            5 -> {
                val database = db as SQLiteConnection
                // Returns every history row, newest createTime first.
                val cursor = database.prepare("select * from download_history order by createTime desc")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val nameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "name")
                    val urlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "url")
                    val fileUrlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fileUrl")
                    val fileNameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fileName")
                    val filePathIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "filePath")
                    val createTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "createTime")
                    val list = ArrayList<DownloadHistory>()
                    while (cursor.step()) {
                        val item = DownloadHistory()
                        item.id = cursor.getLong(idIndex).toInt()
                        // The !! throws a NullPointerException if any of these five text columns
                        // is NULL. That aborts the whole read and returns no partial list, though
                        // finally still closes the statement.
                        item.name = (if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex))!!
                        item.url = (if (cursor.isNull(urlIndex)) null else cursor.getText(urlIndex))!!
                        item.fileUrl = (if (cursor.isNull(fileUrlIndex)) null else cursor.getText(fileUrlIndex))!!
                        item.fileName = (if (cursor.isNull(fileNameIndex)) null else cursor.getText(fileNameIndex))!!
                        item.filePath = (if (cursor.isNull(filePathIndex)) null else cursor.getText(filePathIndex))!!
                        item.createTime = cursor.getLong(createTimeIndex)
                        list.add(item)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }

            6 -> {
                val database = db as SQLiteConnection
                // Reads all FileData rows with no ORDER BY, so the list follows whatever order
                // SQLite returns.
                val cursor = database.prepare("SELECT * FROM FileData")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val typeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "type")
                    val fileTypeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fileType")
                    val pathIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "path")
                    val fileNameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fileName")
                    val sizeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "size")
                    val playedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "played")
                    val durationIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "duration")
                    val createTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "createTime")
                    val modifyTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "modifyTime")
                    val lastPlayIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "lastpPlay")
                    val mediaIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "mediaId")
                    val list = ArrayList<MediaItem>()
                    while (cursor.step()) {
                        val item = MediaItem()
                        // A NULL id becomes a null mediaId; the other numeric columns are read
                        // without a null check.
                        item.mediaId = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                        item.mediaType = cursor.getLong(typeIndex).toInt()
                        // The fileType column is stored in title, and it keeps NULL as null. path
                        // and fileName, below, turn NULL into "" instead.
                        item.title = if (cursor.isNull(fileTypeIndex)) null else cursor.getText(fileTypeIndex)
                        item.path = if (cursor.isNull(pathIndex)) "" else cursor.getText(pathIndex)
                        item.fileName = if (cursor.isNull(fileNameIndex)) "" else cursor.getText(fileNameIndex)
                        item.size = cursor.getLong(sizeIndex)
                        // The played, duration, createTime, modifyTime, lastpPlay and mediaId
                        // columns map to these MediaItem fields in order, under the names shown.
                        item.addedTime = cursor.getLong(playedIndex)
                        item.modifiedTime = cursor.getLong(durationIndex)
                        item.widthPx = cursor.getLong(createTimeIndex)
                        item.heightPx = cursor.getLong(modifyTimeIndex)
                        item.durationMs = cursor.getLong(lastPlayIndex)
                        item.lastPosition = cursor.getLong(mediaIdIndex)
                        list.add(item)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }

            7 -> {
                val database = db as SQLiteConnection
                // Reads all icon rows in whatever order SQLite returns.
                val cursor = database.prepare("select * from icon_list")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val typeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "type")
                    val iconUrlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "iconUrl")
                    val urlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "url")
                    val sizeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "size")
                    val list = ArrayList<IconItem>()
                    while (cursor.step()) {
                        val item = IconItem()
                        item.id = cursor.getLong(idIndex).toInt()
                        item.type = cursor.getLong(typeIndex).toInt()
                        // NULL iconUrl or url throws through !!, ending the read. A NULL size
                        // instead becomes a null Int.
                        item.iconUrl = (if (cursor.isNull(iconUrlIndex)) null else cursor.getText(iconUrlIndex))!!
                        item.url = (if (cursor.isNull(urlIndex)) null else cursor.getText(urlIndex))!!
                        item.size = if (cursor.isNull(sizeIndex)) null else cursor.getLong(sizeIndex).toInt()
                        list.add(item)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }

            8 -> {
                val database = db as SQLiteConnection
                // Categories come back highest order_num first.
                val cursor = database.prepare("select * from news_category ORDER BY order_num DESC")
                try {
                    val categoryTopIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "category_top_id")
                    val categoryIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "category_id")
                    val nameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "name")
                    val orderNumIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "order_num")
                    val selectIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "select")
                    val list = ArrayList<HistoryRecord>()
                    while (cursor.step()) {
                        // HistoryRecord takes five positional arguments; their order must match
                        // its constructor.
                        val item = HistoryRecord(
                            cursor.getLong(categoryTopIdIndex),
                            cursor.getLong(categoryIdIndex),
                            if (cursor.isNull(nameIndex)) null else cursor.getText(nameIndex),
                            cursor.getLong(orderNumIndex).toInt(),
                            cursor.getLong(selectIndex).toInt() != 0
                        )
                        list.add(item)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }

            9 -> {
                val database = db as SQLiteConnection
                // In SQLite, "is not 0" also matches rows whose status is NULL, so those are set
                // to 0 as well; a plain "!= 0" would skip them.
                val cursor = database.prepare("update report set status = 0 where status is not 0")
                try {
                    cursor.step()
                } finally {
                    cursor.close()
                }
                return null
            }

            10 -> {
                val database = db as SQLiteConnection
                // count(*) always yields exactly one row, so step() returns true here and the else
                // 0 is not reached by normal input.
                val cursor = database.prepare("select count(*) from report where status = 0")
                try {
                    return if (cursor.step()) cursor.getLong(0).toInt() else 0
                } finally {
                    cursor.close()
                }
            }

            11 -> {
                val database = db as SQLiteConnection
                // Returns at most 50 unsent rows with status = 0, oldest first because createTime
                // sorts ascending. A larger backlog is drained over repeated calls.
                val cursor = database.prepare("select * from report where status = 0 order by createTime limit 50")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val eventIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "event")
                    val statusIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "status")
                    val createTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "createTime")
                    val list = ArrayList<BaseBinding>()
                    while (cursor.step()) {
                        val item = BaseBinding()
                        item.id = cursor.getLong(idIndex).toInt()
                        item.event = if (cursor.isNull(eventIndex)) null else cursor.getText(eventIndex)
                        item.status = cursor.getLong(statusIndex).toInt()
                        item.createTime = cursor.getLong(createTimeIndex)
                        list.add(item)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }

            0 -> {
                val database = db as SQLiteConnection
                // Only taskIds of 1000 or more count, and "is not 4" also admits rows whose state
                // is NULL. Like any aggregate, max returns one row even when nothing matches; its
                // value is then SQL NULL.
                val cursor = database.prepare("select max(`taskId`) from downloadfile where state is not 4 and taskId >= 1000")
                try {
                    return if (cursor.step()) cursor.getLong(0).toInt() else 0
                } finally {
                    cursor.close()
                }
            }

            3 -> {
                val database = db as SQLiteConnection
                // This is the same filter as case 0 but takes the smallest matching taskId.
                val cursor = database.prepare("select min(`taskId`) from downloadfile where state is not 4 and taskId >= 1000")
                try {
                    return if (cursor.step()) cursor.getLong(0).toInt() else 0
                } finally {
                    cursor.close()
                }
            }

            4 -> {
                val database = db as SQLiteConnection
                // Selects rows that are both hidden and in state 4, in no set order. Each row is
                // mapped exactly as in case 1.
                val cursor = database.prepare("select * from downloadfile where hide = 1 and state = 4")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                    val taskIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "taskId")
                    val urlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "url")
                    val fileNameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fileName")
                    val filePathIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "filePath")
                    val downloadSizeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "downloadSize")
                    val contentLengthIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "contentLength")
                    val progressIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "progress")
                    val fileTypeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fileType")
                    val stateIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "state")
                    val averageSpeedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "averageSpeed")
                    val createTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "createTime")
                    val orgUrlIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "orgUrl")
                    val playedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "played")
                    val durationIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "duration")
                    val hideIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "hide")
                    val privatePathIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "private_path")
                    val list = ArrayList<StreamInfo>()
                    while (cursor.step()) {
                        val item = StreamInfo()
                        item.priority = cursor.getLong(idIndex).toInt()
                        item.state = cursor.getLong(taskIdIndex).toInt()
                        item.language = if (cursor.isNull(urlIndex)) "" else cursor.getText(urlIndex)
                        item.subtitle = if (cursor.isNull(fileNameIndex)) "" else cursor.getText(fileNameIndex)
                        item.fallbackText = if (cursor.isNull(filePathIndex)) "" else cursor.getText(filePathIndex)
                        item.bytesRead = cursor.getLong(downloadSizeIndex)
                        item.bytesTotal = cursor.getLong(contentLengthIndex)
                        item.position = cursor.getLong(progressIndex).toInt()
                        item.extension = if (cursor.isNull(fileTypeIndex)) "" else cursor.getText(fileTypeIndex)
                        item.retryLimit = cursor.getLong(stateIndex).toInt()
                        item.title = if (cursor.isNull(averageSpeedIndex)) "" else cursor.getText(averageSpeedIndex)
                        item.durationMs = cursor.getLong(createTimeIndex)
                        item.streamUrl = if (cursor.isNull(orgUrlIndex)) null else cursor.getText(orgUrlIndex)
                        item.startTimeMs = cursor.getLong(playedIndex)
                        item.timeoutMs = cursor.getLong(durationIndex)
                        item.errorCount = cursor.getLong(hideIndex).toInt()
                        item.sourceId = if (cursor.isNull(privatePathIndex)) null else cursor.getText(privatePathIndex)
                        list.add(item)
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }

            12 -> {
                // This branch only checks that the argument is Unit and returns Unit. The cast
                // throws if it is anything else.
                db as Unit
                return Unit
            }

            13 -> {
                // Returns whether the camera permission is granted for the given activity. The
                // argument must be a FragmentActivity.
                return XXPermissions.isGranted(db as FragmentActivity, "android.permission.CAMERA")
            }

            14 -> {
                // This branch only checks the argument's type; a null or non-Boolean argument
                // throws.
                db as Boolean
                return Unit
            }

            15 -> {
                // Pauses the media item that contains the given view, if there is one.
                val view = db as View
                // Walk up the view tree to the nearest RecyclerView
                var parent: ViewParent? = view.parent
                // The loop stops at the first RecyclerView ancestor. If the view has none, parent
                // ends as null.
                while (parent != null && parent !is RecyclerView) {
                    parent = parent.parent
                }
                // findContainingViewHolder finds the holder whose item view contains this view,
                // even when the view is nested deep inside it.
                val recyclerView = parent as RecyclerView?
                val viewHolder = recyclerView?.findContainingViewHolder(view)
                val mediaHolder = viewHolder as? MediaViewHolder
                // Nothing happens when the view is not inside a RecyclerView or when its holder is
                // not a MediaViewHolder.
                if (mediaHolder == null) return Unit
                mediaHolder.onPause()
                return Unit
            }

            16 -> {
                // This branch only checks the argument's type and returns Unit.
                db as String
                return Unit
            }

            17 -> {
                // This branch only checks the argument's type and returns Unit.
                db as Location
                return Unit
            }

            18 -> {
                val code = db as ErrorCode
                // The string built here is not stored or returned; the branch still requires an
                // ErrorCode argument.
                Objects.toString(code)
                return Unit
            }

            19 -> {
                val payload = db as List<Any?>
                // The argument must be a List; whatever summarize returns is passed back to the
                // caller.
                return BingSearchViewModel.summarize(payload)
            }

            // The argument is ignored, and the branch returns whatever the ConfigProvider factory
            // produces on this call.
            20 -> return ConfigProvider.factory.invoke()

            // Returns true only for a null argument; it never throws.
            21 -> return db == null

            22 -> {
                // This branch only checks the argument's type and returns Unit.
                db as View
                return Unit
            }

            23 -> {
                // The list is cast but never read. The call below takes no values from it, only
                // G_2.d() and a new DelayedToastCoroutine.
                db as List<Any?>
                G_2.x(
                    G_2.d(),
                    null,
                    null,
                    DelayedToastCoroutine(2, null),
                    3
                )
                return Unit
            }

            24 -> {
                (db as i_2).minimumFetchIntervalInSeconds = 3600L
                return Unit
            }

            25 -> {
                db as String
                // Normalize the URL: drop trailing slashes, scheme and leading "www."
                val trimmed = db.trimEnd('/').lowercase()
                val removedScheme = trimmed.removePrefix("https://").removePrefix("http://")
                val result = removedScheme.removePrefix("www.")
                return result
            }

            26 -> {
                db as String
                // The string is passed to a new HlsConversionCheck, which goes to G_2.x together
                // with ToastHelper.appScope. The branch returns Unit straight away without waiting
                // on that call.
                G_2.x(
                    ToastHelper.appScope,
                    null,
                    null,
                    HlsConversionCheck(db, null),
                    3
                )
                return Unit
            }

            27 -> {
                db as Intent
                // Changes the caller's Intent in place and returns nothing from it. Cases 28 and
                // else differ only in the KEY_NOTIFY_TYPE value they set.
                db.putExtra("KEY_NOTIFY_TYPE", 407)
                return Unit
            }

            28 -> {
                db as Intent
                // Sets KEY_NOTIFY_TYPE to 409 on the given Intent, replacing any value already
                // there.
                db.putExtra("KEY_NOTIFY_TYPE", 409)
                return Unit
            }

            else -> {
                // This branch handles every queryId outside 0 to 28, so any new id added without
                // its own branch ends up here and must be given an Intent.
                db as Intent
                // Sets KEY_NOTIFY_TYPE to 411 on the given Intent, replacing any value already
                // there.
                db.putExtra("KEY_NOTIFY_TYPE", 411)
                return Unit
            }
        }
    }
}
