/*
 * Runs one of several actions chosen by key when invoked as a Function1: a download-file lookup on
 * an SQLiteConnection that returns every matching row as StreamInfo, a menu-item click passed to
 * one of two adapters, or a translation overlay job. The constructor arguments are typed loosely
 * because each branch casts them differently, so the caller must pair the argument types with the
 * key. A mismatch throws ClassCastException at invoke time. The secondary constructor fixes key at
 * 3, which falls into the else branch.
 */
package app.data

import app.holder.LongHolder
import app.locale.TranslateOverlayJob
import app.model.MenuItem2
import app.report.menu.OptionAdapter
import app.callback.ResultSink
import app.sniff.MenuAdapter as SniffAdapter
import com.google.mlkit.vision.text.Text as TranslateRequest
import androidx.sqlite.SQLiteConnection

/**
 * fileName and url mean different things per key: for 0 they are the two strings bound into the
 * query, for 1 and 2 an adapter and the MenuItem2 that was clicked, and otherwise the text and the
 * ResultSink; hide is the third bound value or the int passed along.
 */
class DownloadListQuery(
        private val fileName: Any?,
        private val url: Any?,
        private val hide: Int,
        private val key: Int) : Function1<Any, Any?> {

    /**
     * Maps text to fileName and sink to url, so key 3 casts them back to String and ResultSink in
     * the else branch.
     */
    constructor(holder: LongHolder, text: String, hide: Int, sink: ResultSink) : this(text, sink, hide, 3)

    // key selects which query or action this function runs
    override operator fun invoke(obj: Any): Any? {
        when (key) {
            0 -> {
                // Binding null makes the SQL '=' comparison unknown rather than true, so a null
                // fileName or url matches no rows and the list comes back empty.
                val statement = (obj as SQLiteConnection).prepare("select * from downloadfile where fileName =(?) and url=(?) and hide = (?)")
                try {
                    val fileNameValue = fileName as String?
                    if (fileNameValue == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, fileNameValue)
                    }
                    val urlValue = url as String?
                    if (urlValue == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, urlValue)
                    }
                    statement.bindLong(3, hide.toLong())
                    // Indices are resolved once, before stepping; getColumnIndexOrThrow throws if
                    // the result lacks any listed column, which ends the call before any row is
                    // read.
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
                    val result = ArrayList<Any>()
                    // Builds one StreamInfo per matching row, in the order the database returns
                    // them; no match yields an empty ArrayList, never null.
                    while (statement.step()) {
                        result.add(StreamInfo().apply {
                            priority = statement.getLong(streamId).toInt()
                            state = statement.getLong(streamPriority).toInt()
                            // Null text columns become empty strings here, while orgUrl and
                            // private_path below keep null.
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
                            errorCount = statement.getLong(streamRetry).toInt()
                            sourceId = if (statement.isNull(streamErrors)) null else statement.getText(streamErrors)
                        })
                    }
                    return result
                } finally {
                    // Runs on success, on the early return and on any exception, so the prepared
                    // statement is released in every case.
                    statement.close()
                }
            }
            1 -> {
                (fileName as OptionAdapter).itemClickListener.onItemClick(url as MenuItem2, hide)
                return Unit
            }
            2 -> {
                (fileName as SniffAdapter).itemClickListener.invoke(url as MenuItem2, hide)
                return Unit
            }
            else -> {
                // Reached for key 3 and for any other value outside 0 to 2.
                val request = obj as TranslateRequest
                System.currentTimeMillis()
                request.text
                // The job launches in ToastHelper.appScope, and the caller gets Unit straight away;
                // the ResultSink goes into the job.
                TranslateOverlayJob(request, fileName as String, hide, url as ResultSink).run()
                return Unit
            }
        }
    }
}
