/*
 * Implements many unrelated callback and store interfaces on one class. Its two untyped slots,
 * first and second, are cast to whatever each role needs, so a method works only on an instance
 * built with the matching slot contents, and otherwise fails at the cast. The roles are a
 * concurrent per-class binding cache, stack trace trimming, media codec creation, and saving
 * installation data as JSON through a temp file renamed over a per-app file. It also covers a file
 * lock, bookmark reads and writes through DbExecutor, and translation, ad, payload and result
 * callbacks. Lazy slots such as the installation File are filled on first use and reused
 * afterwards.
 */
package app.data

import app.ads2.AdListener2
import app.ads2.AdManager
import app.base.BaseActivity
import app.binding.Binding
import app.browser.ads.SessionManager
import app.browser.reflect.ClassKey
import app.bookmark.DeleteType
import app.bookmark.EntryKind
import app.callback.Callback
import app.camera.CodeNames
import app.codec.CodecCallback
import app.codec.CodecEvents
import app.codec.CodecInfo
import app.codec.ThreadSupplier
import app.compat.CodecSession
import app.datacollection.DataCollectionState
import app.db.DbExecutor
import app.dispatch.ContextHolder
import app.refs.BooleanRef
import app.holder.CodecCallbacks
import app.install.InstallStatus
import app.install.InstallationData
import app.jvm.ClassMapping
import app.listener.VisibilityListener
import app.pipeline.PipelineConfig
import app.request.CodecRequest
import app.result.Result
import app.result.ResultCode
import app.result.ResultListener
import app.text.StringHelper
import app.trace.StackFilter
import app.trace.TraceTrimmer
import app.translate.ChangeType
import app.translate.TranslateViewModel2
import app.util6.Resolved
import app.util6.TransViewModel
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tradplus.ads.mgr.PayloadListener
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.HandlerThread
import android.os.Trace
import android.view.Surface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class InstallationStore : AdListener2, VisibilityListener, Callback,
    TraceTrimmer, TransViewModel,
    PayloadListener, CodecEvents {

    // The meaning of these two slots depends on the role the instance is created for.
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /**
     * Stores the two slot values as given; the role the instance plays decides their types.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Same as the two-argument constructor but with the arguments in the opposite order; the
     * Boolean only selects this overload and is never stored.
     */
    constructor(secondValue: Any?, firstValue: Any?, unused: Boolean) {
        this.second = secondValue
        this.first = firstValue
    }

    /**
     * Binding cache role: first holds the factory that resolveInstance calls on a miss, second the
     * ConcurrentHashMap keyed by Java class.
     */
    constructor(compute: (ClassKey) -> Binding) {
        this.first = compute
        this.second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Leaves both slots null, to be assigned through the public fields before any role method
     * runs.
     */
    constructor()

    /**
     * Delete callback: switches the view model held in first to DELETE mode.
     */
    override fun markDeleted() { TranslateViewModel2.setModeStatic(first as TranslateViewModel2, ChangeType.DELETE) }

    /**
     * Looks up by the key's Java class, so keys mapping to one class share an entry. On a miss the
     * factory runs outside any lock; if two threads race, both may build a binding, but
     * putIfAbsent keeps the first stored one and both callers return it.
     */
    override fun resolveInstance(key: ClassKey): Binding? {
        val cache = second as ConcurrentHashMap<Any, Any>
        val keyClass = ClassMapping.javaClassOf(key)
        var resolved = cache.get(keyClass)
        if (resolved == null) {
            val newResolved = Resolved((first as (ClassKey) -> Binding).invoke(key))
            val existing = cache.putIfAbsent(keyClass, newResolved)
            // existing is non-null when another thread stored first; returning it keeps every
            // caller on the same instance.
            resolved = existing ?: newResolved
        }
        return (resolved as Resolved).binding
    }

    /**
     * Forwards the visibility flag as the ad consent value for the activity held in first.
     */
    override fun onVisibilityChanged(visible: Boolean) { AdManager.setAdConsent(first as BaseActivity<*, *>, visible) }

    /**
     * Traces of 1024 elements or fewer come back untouched. Longer ones go through the filter
     * array in first, then through the StackFilter in second if still over 1024; e.g. a
     * 3000-element trace cut to 800 by the first filter is returned without reaching second.
     */
    override fun trimStackTrace(stackTraceElementArray: Array<StackTraceElement>): Array<StackTraceElement> {
        val array = stackTraceElementArray
        if (array.size > 1024) {
            val filters = first as Array<TraceTrimmer>
            var current = array
            // The range holds index 0 only, so just the first filter in the array is tried.
            for (i in 0 until 1) {
                if (current.size > 1024) {
                    val filter = filters[i]
                    current = filter.trimStackTrace(current)
                } else break
            }
            if (current.size > 1024) {
                return (second as StackFilter).trimStackTrace(current)
            }
            return current
        }
        return array
    }

    /**
     * Creates the codec by name and wraps it in a session. second supplies the callback
     * HandlerThread and first the session's. On any exception the session is released if it was
     * built, otherwise the bare codec, and the exception is rethrown, so a failed configure
     * doesn't leave the codec open.
     */
    @Throws(IOException::class)
    override fun createCodec(codecRequest: CodecRequest): CodecSession {
        val codecName = (codecRequest.info as CodecInfo).codecName
        var codec: MediaCodec? = null
        var codecSession: CodecSession? = null

        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val codecCallback = CodecCallback(codec, (second as ThreadSupplier).get() as HandlerThread)
            codecSession = CodecSession(
                codec,
                (first as ThreadSupplier).get() as HandlerThread,
                codecCallback,
                codecRequest.callbacks as CodecCallbacks
            )
            // The trace section covers creation only; configure runs after it closes.
            Trace.endSection()

            val surface = codecRequest.surface as Surface?
            val flags: Int
            if (surface == null && (codecRequest.info as CodecInfo).secure && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                flags = 8
            } else {
                flags = 0
            }

            CodecSession.configure(
                codecSession,
                codecRequest.format as MediaFormat?,
                surface,
                codecRequest.crypto as MediaCrypto?,
                flags
            )

            return codecSession
        } catch (e: Exception) {
            if (codecSession == null) {
                codec?.release()
            } else {
                codecSession.release()
            }
            throw e
        }
    }

    /**
     * Builds the path once as PersistedInstallation.<appId>.json in the app's files directory and
     * caches the File in first. ensureInitialized runs before the context and app id are read.
     */
    fun getInstallationFile(): File {
        if (first == null) {
            // Double-checked lazy initialization, synchronized on this
            synchronized(this) {
                if (first == null) {
                    val contextHolder = second as ContextHolder
                    contextHolder.ensureInitialized()
                    val filename = "PersistedInstallation." + (second as ContextHolder).getAppId() + ".json"
                    first = File(contextHolder.context.filesDir, filename)
                }
            }
        }
        return first as File
    }

    /**
     * Does nothing while the BooleanRef is set. Otherwise it resets the mode to NULL and stops
     * speech; onAdClose behaves the same way.
     */
    override fun closeSession() {
        if ((second as BooleanRef).value) return
        TranslateViewModel2.setModeStatic(first as TranslateViewModel2, ChangeType.NULL)
        (first as TranslateViewModel2).stopSpeaking()
    }

    /**
     * Single-entity insert: CallbackDispatcher gets 1 and the entity here, and 0 with a list in
     * insertAll. Both writes pass (false, true) to DbExecutor, and the reads pass (true, false).
     */
    fun insertItem(bookmarkEntity: BookmarkEntity) {
        DbExecutor.execute(first as RensaTro_Impl, false, true,
            CallbackDispatcher(1, this, bookmarkEntity))
    }

    fun insertAll(list: List<*>) {
        DbExecutor.execute(first as RensaTro_Impl, false, true,
            CallbackDispatcher(0, this, list))
    }

    /** Rows are written with INSERT OR REPLACE, so saving them again updates them in place. */
    fun update(list: List<BookmarkEntity>) = insertAll(list)

    /**
     * Single-entity form of update, routed to insertItem.
     */
    fun update(bookmarkEntity: BookmarkEntity) = insertItem(bookmarkEntity)

    /** [insertItem] under the name the folder jobs call. */
    fun insert(bookmarkEntity: BookmarkEntity) = insertItem(bookmarkEntity)

    /** The account's visible, not deleted bookmarks whose name or url holds the keyword. */
    @Suppress("UNCHECKED_CAST")
    fun search(keyword: String): List<BookmarkEntity> = DbExecutor.execute(first as RensaTro_Impl, true, false,
        BookmarkQuery(this, SessionManager.getAccountId(), EntryKind.URL, "%$keyword%", DeleteType.EXIST, false)) as List<BookmarkEntity>

    /**
     * Serializes the fields to JSON, writes them to a fresh temp file and renames it over the
     * installation file, so the file is replaced as a whole rather than rewritten in place. A
     * failed write deletes the temp file. JSON and IO errors, including a failed rename, are
     * swallowed and leave the earlier file as it was.
     */
    fun writeInstallation(installationData: InstallationData) {
        try {
            val jSONObject = JSONObject()
            // readInstallation reads each key back under these exact names, so renaming one here
            // loses that field on the next read.
            jSONObject.put("Fid", installationData.fid)
            jSONObject.put("Status", InstallStatus.toJsonString(installationData.status))
            jSONObject.put("AuthToken", installationData.authToken)
            jSONObject.put("RefreshToken", installationData.refreshToken)
            jSONObject.put("TokenCreationEpochInSecs", installationData.tokenCreationEpochInSecs)
            jSONObject.put("ExpiresInSecs", installationData.expiresInSecs)
            jSONObject.put("FisError", installationData.fisError)

            val contextHolder = second as ContextHolder
            contextHolder.ensureInitialized()
            // Created in the same directory as the target, so renameTo only moves it within one
            // folder.
            val createTempFile = File.createTempFile("PersistedInstallation", "tmp", contextHolder.context.filesDir)
            val fileOutputStream = FileOutputStream(createTempFile)
            val jSONObject2 = jSONObject.toString()
            try {
                fileOutputStream.use { it.write(jSONObject2.toByteArray(Charsets.UTF_8)) }
            } catch (e: IOException) {
                createTempFile.delete()
                throw e
            }

            val installationFile = getInstallationFile()
            if (!createTempFile.renameTo(installationFile)) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
            // ignored
        } catch (e2: IOException) {
            // ignored
        }
    }

    /**
     * first must hold the path; a non-null second means this instance already holds the lock, so
     * repeat calls return at once. Parent directories are created and the file opened for writing,
     * which truncates it. lock takes an exclusive lock on the channel, blocking until other
     * holders release it, and the channel stays in second. On failure the channel is closed,
     * second cleared and the cause wrapped in IllegalStateException.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val filePath = first as String
        if (second != null) return

        try {
            val file = File(filePath)
            val parentFile = file.parentFile
            if (parentFile != null) {
                parentFile.mkdirs()
            }
            val channel = FileOutputStream(file).channel
            // Stored before locking so the catch block can close the channel if lock throws.
            second = channel
            if (channel != null) {
                channel.lock()
            }
        } catch (th: Throwable) {
            val channel = second as FileChannel?
            if (channel != null) {
                channel.close()
            }
            second = null
            throw IllegalStateException(StringHelper.concatThree("Unable to lock file: '", filePath, "'."), th)
        }
    }

    override fun onAdClose() {
        if ((second as BooleanRef).value) return
        TranslateViewModel2.setModeStatic(first as TranslateViewModel2, ChangeType.NULL)
        (first as TranslateViewModel2).stopSpeaking()
    }

    /**
     * Chooses the branch by cause: a CancellationException with code 2 takes the first branch. Any
     * other pair also looks up the code's name through CodeNames.
     */
    override fun onFailure(th: Throwable) {
        val code = (first as ResultCode).code
        if (code == 2 && th is CancellationException) {
            android.util.Log.isLoggable("DualSurfaceProcessorNode", 3)
        } else {
            CodeNames.nameOf(code)
            android.util.Log.isLoggable("DualSurfaceProcessorNode", 5)
        }
    }

    /**
     * first is a one-shot AtomicBoolean, so only the first call delivers. A result passes on only
     * when i2 is 0 and str non-empty; e.g. ("abc", 0) delivers "abc", while ("abc", 1) or ("", 0)
     * deliver null.
     */
    override fun onPayloadResult(str: String?, i2: Int) {
        // Set before the delivered check, so a call that returns early still marks the result as
        // taken.
        val alreadyDelivered = (first as AtomicBoolean).getAndSet(true)
        val pipelineConfig = second as PipelineConfig
        if (alreadyDelivered) return
        if (i2 == 0 && str != null && str.length != 0) {
            pipelineConfig.onResult(str)
        } else {
            pipelineConfig.onResult(null)
        }
    }

    /**
     * Reads the listener from the DataCollectionState in second at call time, so a listener
     * swapped in later receives the result.
     */
    override fun onSuccess(obj: Any?) {
        val status = obj as Result
        (((second as DataCollectionState).listener) as ResultListener).onResult(status)
    }

    /** The account [uin]'s bookmark rows saved after [lastTime]: page [page] (from 0) of [size], oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun getByUpdateTime(uin: Long, lastTime: Long, size: Int, page: Int): List<BookmarkEntity> =
        DbExecutor.execute(first as RensaTro_Impl, true, false, { connection: androidx.sqlite.SQLiteConnection ->
            connection.prepare(
                "select * from bookmark where uin = ? and createTime > ? order by createTime asc limit ? offset ?"
            ).use { statement ->
                statement.bindLong(1, uin)
                statement.bindLong(2, lastTime)
                statement.bindLong(3, size.toLong())
                // Offset is page times size, e.g. page 2 with size 20 skips 40 rows; toLong before
                // multiplying keeps large pages from overflowing Int.
                statement.bindLong(4, page.toLong() * size)
                // Column indexes are looked up by name, so the order of select * doesn't matter; a
                // missing column throws.
                fun column(name: String) = androidx.room.util.getColumnIndexOrThrow(statement, name)
                // Only these nullable text columns map SQL NULL to null; the other getters read
                // the column as it is.
                fun text(name: String) = column(name).let { if (statement.isNull(it)) null else statement.getText(it) }
                val rows = ArrayList<BookmarkEntity>()
                while (statement.step()) {
                    // type and deleteType go through the strict converters, so one unexpected text
                    // value makes the whole read throw.
                    rows += BookmarkEntity(
                        uin = statement.getLong(column("uin")),
                        type = stringToKind(statement.getText(column("type"))),
                        deleteType = stringToStatus(statement.getText(column("deleteType"))),
                        name = text("name"),
                        url = text("url"),
                        iconBgColor = statement.getLong(column("iconBgColor")).toInt(),
                        parentId = text("parentId"),
                        createTime = statement.getLong(column("createTime")),
                        uuid = text("uuid"),
                        isHide = statement.getLong(column("isHide")) != 0L,
                        isAdd = statement.getLong(column("isAdd")) != 0L,
                    )
                }
                rows
            }
        }) as List<BookmarkEntity>

    /** The name of the bookmark folder [folderId]; the top level ("0" or none) by the default folder's name. */
    fun findFolderName(folderId: String?): String? =
        if (folderId.isNullOrEmpty() || folderId == "0") app.browser.ads.AppHelper.getBookmarkFolder().value
        else DbExecutor.execute(first as RensaTro_Impl, true, false, { connection: androidx.sqlite.SQLiteConnection ->
            connection.prepare("select name from bookmark where uuid = ?").use { statement ->
                statement.bindText(1, folderId)
                // Gives null when no row has that uuid or its name is NULL; only the first
                // matching row is read.
                if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
            }
        }) as String?

    fun findByUrl(str: String?): BookmarkEntity? {
        // Returns the first row the account's query for the url yields, or null for a null url or
        // no match; the row order comes from BookmarkQuery.
        var bookmarkEntity: BookmarkEntity? = null
        if (str != null) {
            val bookmarkQuery = BookmarkQuery(
                this,
                SessionManager.getAccountId(),
                str,
                DeleteType.EXIST,
                false,
                2
            )
            val list = DbExecutor.execute(first as RensaTro_Impl, true, false, bookmarkQuery) as List<*>
            if (!list.isEmpty()) {
                bookmarkEntity = list[0] as BookmarkEntity?
            }
        }
        return bookmarkEntity
    }

    /**
     * Reads the whole file in 16384-byte chunks and parses it. A missing, unreadable or malformed
     * file yields an empty JSON object, so every field falls back to its default: null strings, 0
     * numbers and status index 0.
     */
    fun readInstallation(): InstallationData {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bArr = ByteArray(16384)
        var jSONObject: JSONObject? = null
        try {
            FileInputStream(getInstallationFile()).use {
                // read returns -1 at end of stream, which ends the loop.
                var i = it.read(bArr, 0, 16384)
                while (i >= 0) {
                    byteArrayOutputStream.write(bArr, 0, i)
                    i = it.read(bArr, 0, 16384)
                }
                jSONObject = JSONObject(byteArrayOutputStream.toString())
            }
        } catch (e: IOException) {
            jSONObject = JSONObject()
        } catch (e2: JSONException) {
            jSONObject = JSONObject()
        }

        val fid = jSONObject!!.optString("Fid", null)
        val status = jSONObject!!.optInt("Status", 0)
        val authToken = jSONObject!!.optString("AuthToken", null)
        val refreshToken = jSONObject!!.optString("RefreshToken", null)
        val epoch = jSONObject!!.optLong("TokenCreationEpochInSecs", 0L)
        val expires = jSONObject!!.optLong("ExpiresInSecs", 0L)
        val fisError = jSONObject!!.optString("FisError", null)

        // The stored status is used as an index into the array from InstallStatus.allValues, so a
        // value past its end throws.
        val registrationStatus = InstallStatus.allValues(5)[status]
        // A 0 taken from that array throws NullPointerException here, before the
        // missing-properties check.
        if (registrationStatus == 0) throw NullPointerException("Null registrationStatus")
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (!missing.isEmpty()) throw IllegalStateException("Missing required properties:" + missing)

        // The constructor takes expires before epoch, the reverse of the order they are read
        // above.
        return InstallationData(fid, registrationStatus, authToken, refreshToken, expires, epoch, fisError)
    }

    /**
     * Converters between the bookmark enums and the uppercase text stored in rows; each throws
     * IllegalArgumentException outside its two known values, so stored text and enum constants
     * must match exactly.
     */
    companion object {
        /** [stringToKind] under the name the bookmark row readers call. */
        @JvmStatic
        fun textToEntryKind(text: String): EntryKind = stringToKind(text)

        /** [stringToStatus] under the name the bookmark row readers call. */
        @JvmStatic
        fun textToDeleteType(text: String): DeleteType = stringToStatus(text)

        /** [kindToString] under the name the bookmark row writers call. */
        @JvmStatic
        fun entryKindToText(entryKind: EntryKind): String = kindToString(entryKind)

        /** [statusToString] under the name the bookmark row writers and filters call. */
        @JvmStatic
        fun deleteTypeToText(deleteType: DeleteType): String = statusToString(deleteType)

        @JvmStatic
        fun kindToString(entryKind: EntryKind): String {
            when (entryKind) {
                EntryKind.FOLDER -> return "FOLDER"
                EntryKind.URL -> return "URL"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $entryKind")
            }
        }

        /**
         * Matching is exact and case-sensitive: "url" or an empty string throws.
         */
        @JvmStatic
        fun stringToKind(str: String): EntryKind {
            return when (str) {
                "FOLDER" -> EntryKind.FOLDER
                "URL" -> EntryKind.URL
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $str")
            }
        }

        @JvmStatic
        fun statusToString(deleteType: DeleteType): String {
            return when (deleteType) {
                DeleteType.DELETED -> "DELETED"
                DeleteType.EXIST -> "EXIST"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $deleteType")
            }
        }

        /**
         * Same strict matching: only "DELETED" and "EXIST" are accepted, so "deleted" throws.
         */
        @JvmStatic
        fun stringToStatus(str: String): DeleteType {
            return when (str) {
                "DELETED" -> DeleteType.DELETED
                "EXIST" -> DeleteType.EXIST
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $str")
            }
        }
    }
}
