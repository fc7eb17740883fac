/*
 * Answers lookups against two download tables and, for one key, decides whether to show a file
 * options dialog. Keys 0 and 1 read the downloadfile table limited to rows with hide = 0, and keys
 * 2 to 4 work on m3u8downloadfile by originalUrl and name. Each of these binds url and fileName to
 * the same two placeholders and closes its statement in finally. Lookups map only the first
 * matching row, as an id or an object, and fall back to 0 or null when nothing matches.
 */
package app.data

import android.app.Activity
import app.base.BaseActivity
import app.download.DownloadHelper
import app.timer.ActivityTimer
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import androidx.sqlite.SQLiteConnection

/**
 * key picks the branch: 0 to 4 treat the argument as SQLiteConnection and run one statement, and any other
 * value treats it as an Activity. Passing the wrong type for the key throws ClassCastException.
 */
class DownloadQuery2(
        private val url: String?,
        private val fileName: String?,
        private val key: Int) : Function1<Any, Any?> {

    // key selects which query or action this function runs
    override operator fun invoke(obj: Any): Any? {
        // Result types differ per key: Int for 0 and 3, StreamInfo or null for 1, DownloadRecord
        // or null for 2, null for 4 and a Boolean otherwise, so the caller casts according to the
        // key it built.
        when (key) {
            0 -> {
                // hide is fixed at 0 here, so hidden rows never match even when url and fileName
                // do.
                val statement = (obj as SQLiteConnection).prepare("select id from downloadfile where url = ? and fileName = ? and hide = 0")
                try {
                    // A null url binds SQL NULL, and 'url = NULL' is never true, so the lookup
                    // then finds no row.
                    if (url == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, url)
                    }
                    // fileName follows the same null rule as url and binds to the second
                    // placeholder.
                    if (fileName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, fileName)
                    }
                    // Column 0 is id, the only selected column; step runs once, so any further
                    // matching rows are ignored.
                    return if (statement.step()) {
                        statement.getLong(0).toInt()
                    } else {
                        // The boxed 0 is this key's no-match result.
                        Integer.valueOf(0)
                    }
                } finally {
                    statement.close()
                }
            }
            // Uses the same bindings as key 0 but selects every column, so the whole row can be
            // mapped to StreamInfo.
            1 -> {
                val statement = (obj as SQLiteConnection).prepare("select * from downloadfile where url = (?) and fileName = (?) and hide = 0")
                try {
                    if (url == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, url)
                    }
                    if (fileName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, fileName)
                    }
                    // Each column name is looked up once, before stepping, and the results
                    // serve as the column indices for the getters below.
                    val streamId = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val streamPriority = androidx.room.util.getColumnIndexOrThrow(statement, "taskId")
                    val streamLanguage = androidx.room.util.getColumnIndexOrThrow(statement, "url")
                    val streamSubtitle = androidx.room.util.getColumnIndexOrThrow(statement, "fileName")
                    val streamText = androidx.room.util.getColumnIndexOrThrow(statement, "filePath")
                    val streamBytes = androidx.room.util.getColumnIndexOrThrow(statement, "downloadSize")
                    val streamTotal = androidx.room.util.getColumnIndexOrThrow(statement, "contentLength")
                    val streamPosition = androidx.room.util.getColumnIndexOrThrow(statement, "progress")
                    val streamExtension = androidx.room.util.getColumnIndexOrThrow(statement, "fileType")
                    val streamState = androidx.room.util.getColumnIndexOrThrow(statement, "state")
                    val streamTitle = androidx.room.util.getColumnIndexOrThrow(statement, "averageSpeed")
                    val streamDuration = androidx.room.util.getColumnIndexOrThrow(statement, "createTime")
                    val streamSource = androidx.room.util.getColumnIndexOrThrow(statement, "orgUrl")
                    val streamStart = androidx.room.util.getColumnIndexOrThrow(statement, "played")
                    val streamTimeout = androidx.room.util.getColumnIndexOrThrow(statement, "duration")
                    val streamRetry = androidx.room.util.getColumnIndexOrThrow(statement, "hide")
                    val streamErrors = androidx.room.util.getColumnIndexOrThrow(statement, "private_path")
                    // Only the first row is mapped; getLong on a NULL numeric column gives 0 in
                    // SQLite rather than failing.
                    return if (statement.step()) {
                        StreamInfo().apply {
                            priority = statement.getLong(streamId).toInt()
                            state = statement.getLong(streamPriority).toInt()
                            language = if (statement.isNull(streamLanguage)) "" else statement.getText(streamLanguage)
                            subtitle = if (statement.isNull(streamSubtitle)) "" else statement.getText(streamSubtitle)
                            fallbackText = if (statement.isNull(streamText)) "" else statement.getText(streamText)
                            bytesRead = statement.getLong(streamBytes)
                            bytesTotal = statement.getLong(streamTotal)
                            position = statement.getLong(streamPosition).toInt()
                            extension = if (statement.isNull(streamExtension)) "" else statement.getText(streamExtension)
                            retryLimit = statement.getLong(streamState).toInt()
                            title = if (statement.isNull(streamTitle)) "" else statement.getText(streamTitle)
                            durationMs = statement.getLong(streamDuration)
                            streamUrl = if (statement.isNull(streamSource)) null else statement.getText(streamSource)
                            startTimeMs = statement.getLong(streamStart)
                            timeoutMs = statement.getLong(streamTimeout)
                            // The hide column is read back, but the query only matches hide = 0,
                            // so errorCount is 0 for every row this branch returns.
                            errorCount = statement.getLong(streamRetry).toInt()
                            sourceId = if (statement.isNull(streamErrors)) null else statement.getText(streamErrors)
                        }
                    } else {
                        // null, not an empty StreamInfo, tells the caller that nothing matched.
                        null
                    }
                } finally {
                    // Closes the statement on return or on an exception, including a
                    // missing-column failure above.
                    statement.close()
                }
            }
            2 -> {
                // Unlike keys 0 and 1, this table has no hide filter, so every row with the url
                // and name pair matches.
                val statement = (obj as SQLiteConnection).prepare("select * from m3u8downloadfile where originalUrl = ? and name = ?")
                try {
                    if (url == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, url)
                    }
                    if (fileName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, fileName)
                    }
                    // As in key 1, indices are looked up before step, and a missing column throws
                    // before any row is read.
                    val recordId = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val recordOriginalUrl = androidx.room.util.getColumnIndexOrThrow(statement, "originalUrl")
                    val recordName = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                    val recordRedirectUrl = androidx.room.util.getColumnIndexOrThrow(statement, "redirectUrl")
                    val recordFileSize = androidx.room.util.getColumnIndexOrThrow(statement, "fileSize")
                    val recordCurrentSize = androidx.room.util.getColumnIndexOrThrow(statement, "currentSize")
                    val recordTsSize = androidx.room.util.getColumnIndexOrThrow(statement, "tsSize")
                    val recordTsCompleteSize = androidx.room.util.getColumnIndexOrThrow(statement, "tsCompleteSize")
                    val recordCreateTime = androidx.room.util.getColumnIndexOrThrow(statement, "createTime")
                    val recordDuration = androidx.room.util.getColumnIndexOrThrow(statement, "duration")
                    val recordDir = androidx.room.util.getColumnIndexOrThrow(statement, "dir")
                    val recordThumb = androidx.room.util.getColumnIndexOrThrow(statement, "thumb")
                    val recordCodec = androidx.room.util.getColumnIndexOrThrow(statement, "codec")
                    // Builds at most one DownloadRecord, from the first row in whatever order the
                    // database returns.
                    return if (statement.step()) {
                        DownloadRecord().apply {
                            id = statement.getLong(recordId).toInt()
                            url = if (statement.isNull(recordOriginalUrl)) null else statement.getText(recordOriginalUrl)
                            name = if (statement.isNull(recordName)) null else statement.getText(recordName)
                            redirectUrl = if (statement.isNull(recordRedirectUrl)) null else statement.getText(recordRedirectUrl)
                            // Every nullable column maps to null here, numbers included, so an
                            // unset fileSize or duration stays null rather than 0.
                            fileSize = if (statement.isNull(recordFileSize)) null else statement.getLong(recordFileSize)
                            currentSize = if (statement.isNull(recordCurrentSize)) null else statement.getLong(recordCurrentSize)
                            tsSize = if (statement.isNull(recordTsSize)) null else statement.getLong(recordTsSize).toInt()
                            tsCompleteSize = if (statement.isNull(recordTsCompleteSize)) null else statement.getLong(recordTsCompleteSize).toInt()
                            createTime = if (statement.isNull(recordCreateTime)) null else statement.getLong(recordCreateTime)
                            duration = if (statement.isNull(recordDuration)) null else statement.getLong(recordDuration)
                            dir = if (statement.isNull(recordDir)) null else statement.getText(recordDir)
                            thumb = if (statement.isNull(recordThumb)) null else statement.getText(recordThumb)
                            codec = if (statement.isNull(recordCodec)) null else statement.getText(recordCodec)
                        }
                    } else {
                        // A url and name pair with no stored row returns null.
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val statement = (obj as SQLiteConnection).prepare("select id from m3u8downloadfile where originalUrl = ? and name = ?")
                return try {
                    if (url == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, url)
                    }
                    if (fileName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, fileName)
                    }
                    // Returns the first row's id or 0; it is a plain Int here, while key 0 boxes
                    // through Integer.valueOf, and both give the same value once returned as Any.
                    if (statement.step()) {
                        statement.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    statement.close()
                }
            }
            4 -> {
                // Removes every row with this originalUrl and name, not only the first, since the
                // delete has no limit.
                val statement = (obj as SQLiteConnection).prepare("delete from m3u8downloadfile where originalUrl = ? and name=?")
                try {
                    if (url == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, url)
                    }
                    if (fileName == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, fileName)
                    }
                    // A single step runs the delete; the affected-row count is not read, and the
                    // branch returns null whether or not a row was removed.
                    statement.step()
                    return null
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Any key outside 0 to 4 lands here and needs an Activity argument; url and
                // fileName reach the dialog unchanged.
                val activity = obj as Activity
                // The dialog is limited to BaseActivity screens other than InitActivity and the
                // two browse activities, and only while sDebugEnabled is false.
                if (activity is BaseActivity<*, *> && activity !is InitActivity && activity !is BrowseVideoActivity && activity !is BrowseAudioActivity && !BaseActivity.sDebugEnabled) {
                    val isPaused = ActivityTimer.isPaused
                    // Every ActivityTimer flag checked here must be false before the dialog is
                    // shown.
                    if (!isPaused && !ActivityTimer.isStopped && !ActivityTimer.isBackground && !ActivityTimer.isLocked && !ActivityTimer.isExpired && !isPaused) {
                        DownloadHelper.lock
                        // url and fileName go to the dialog together with the current activity.
                        DownloadHelper.showFileOptionsDialog(url, fileName, activity)
                    }
                }
                // Returns ActivityTimer.isPaused, read again after the checks, whether or not the
                // dialog appeared.
                return ActivityTimer.isPaused
            }
        }
    }
}
