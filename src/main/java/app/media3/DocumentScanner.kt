/*
 * Finds local documents and media, reconciles them with stored database entries, and offers
 * helpers for file items, sharing, deletion and media-scanner refresh. scanDocuments first walks
 * the app's external "document" folder into items with ids at or below zero. It then reads
 * MediaStore's files table row by row and filters the paths. It matches the combined set against
 * the stored items, splitting them into updated, unmatched and new lists that are written back
 * through DbExecutor. runningFlag blocks overlapping runs, and scanEnabled is cleared at the end,
 * so later calls return at once. checkExists is shared by the row filter and the reconciliation.
 */
package app.media3

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.base.BaseActivity
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import bus.EventBus
import app.data.CallbackDispatcher
import app.data.DatabaseQuery
import app.data.MediaItem
import app.data.MediaScanListener
import app.data.ReplaceTransaction
import app.db.DbExecutor
import app.dialogs.ConfirmDialogFragment
import app.download.model.DeleteFileRequest
import app.download.model.DownloadEvent
import app.feedback.LazyProvider
import app.filetype.ApkFileType
import app.filetype.AudioFileType
import browse.BrowsePhotoState
import app.filetype.DocFileType
import files.FileCategory
import app.filetype.ImageFileType
import app.filetype.SupportedExtensions
import app.filetype.ZipFileType
import files.FileUtils
import app.share.DataCollectionState
import app.translate.DeferredAction
import app.util2.AppUtils
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import java.io.File
import java.util.Objects
import java.util.regex.Pattern
import kotlin.io.FileWalkDirection
import kotlin.math.abs
import kotlin.math.max

/**
 * 本地文件扫描工具类
 */
object DocumentScanner {

    // 外部文件目录
    val externalDocDir: File = AppUtils.getApplication().let { context ->
        context.getExternalFilesDir("document") ?: File(context.filesDir, "document")
    }

    // 支持的扩展
    val extensions = LinkedHashSet(
        ImageFileType.extensions + SupportedExtensions.extensions + DocFileType.extensions + AudioFileType.extensions + ApkFileType.extensions + ZipFileType.extensions
    )

    /**
     * The unchecked cast makes the element type rest on what LazyProvider(4) produces; nothing in
     * this object reads the value.
     */
    @Suppress("UNCHECKED_CAST")
    val scanState = lazy(LazyProvider(4)) as Lazy<Set<String>>

    /**
     * Content URI of the external volume's files table; the scan queries it with no selection, so
     * every row comes back.
     */
    private val mediaUri = MediaStore.Files.getContentUri("external")
    /**
     * Matches any path containing "/.", meaning some folder or file name along it starts with a
     * dot, e.g. /sdcard/.thumbs/a.jpg; rows that match are dropped.
     */
    private val hiddenPathPattern = Pattern.compile("^(.*/\\..*).*$", Pattern.CASE_INSENSITIVE)
    /**
     * Matches paths under the storage root's Android folder, paths starting with /data, and paths
     * inside a 32-character lowercase-letter-or-digit folder of one nested folder under the
     * storage root; rows that match are dropped.
     */
    private val excludedPathPattern = Pattern.compile(
        "^((${Environment.getExternalStorageDirectory()}/Android)|(/data)|(${Environment.getExternalStorageDirectory()}/tencent/micromsg/[0-9a-z]{32})).*"
    )

    /**
     * Cleared when a scan completes; while it is false, scanDocuments returns immediately, so a
     * full scan runs once unless something sets this back to true.
     */
    @JvmField
    @Volatile
    var scanEnabled = true

    /** The folder scanned documents are kept in when there is no storage access. */
    val docDir: File
        get() = AppUtils.getApplication().getExternalFilesDir("document") ?: File(AppUtils.getApplication().filesDir, "document")

    /**
     * True while scanDocuments runs; it is checked on entry so a second call returns instead of
     * starting a parallel scan.
     */
    @JvmStatic
    @Volatile
    var runningFlag = ObservableValue(false)

    /**
     * Holds the largest MediaStore _ID any scan has kept, not a clock value; it is only raised
     * through max, so it never shrinks.
     */
    var lastScanTime: Long = 0L
        private set

    /**
     * Uses Os.access with F_OK. When the path is missing, reported either as a false result or as
     * an ENOENT error, it also hands the path to scanMedia so the media scanner can update its
     * row, then returns false. Any other errno, such as a permission error, counts as existing.
     */
    @JvmStatic
    fun checkExists(path: String): Boolean {
        try {
            if (!Os.access(path, OsConstants.F_OK)) {
                scanMedia(path)
                return false
            }
        } catch (e: ErrnoException) {
            if (e.errno == OsConstants.ENOENT) { scanMedia(path); return false }
        }
        return true
    }

    /**
     * The category comes from title, which the scan fills with the file extension. The sets are
     * checked in this order, so an extension present in both the image and video lists yields IMG.
     * A null title gives "" and UNDEFINE; a null path or fileName throws.
     */
    @JvmStatic
    fun MediaItem.toFileItem(): BrowsePhotoState {
        val curName = title ?: ""
        return BrowsePhotoState(
            when {
                curName in ImageFileType.extensions -> FileCategory.IMG
                curName in SupportedExtensions.extensions -> FileCategory.VIDEO
                curName in AudioFileType.extensions -> FileCategory.AUDIO
                curName in ApkFileType.extensions -> FileCategory.APK
                curName in ZipFileType.extensions -> FileCategory.ZIP
                curName in DocFileType.extensions -> FileCategory.DOC
                else -> FileCategory.UNDEFINE
            }).apply {
            size = this@toFileItem.size
            path = this@toFileItem.path!!
            fileName = this@toFileItem.fileName!!
            fileExtension = curName
        }
    }

    /** [toFileItem] in call form, as the file page calls it. */
    @JvmName("toFileItemOf")
    @JvmStatic
    fun toFileItem(item: MediaItem): BrowsePhotoState = item.toFileItem()

    /** The file types the scan keeps, as the file page asks for them. */
    val supportedTypes: Set<String>
        get() = extensions

    /** Whether a scan may still start: none has run to its end yet ([scanEnabled]). */
    val scanPending: Boolean
        get() = scanEnabled

    /** Starts the document scan ([scanDocuments]). */
    suspend fun startScan() = scanDocuments()

    /**
     * An empty vararg returns without calling the scanner; otherwise all paths, nulls included, go
     * to MediaScannerConnection with no MIME hints.
     */
    @JvmStatic
    fun scanMedia(vararg filePath: String?) {
        if (filePath.isEmpty()) return
        MediaScannerConnection.scanFile(AppUtils.getApplication(), filePath, null, MediaScanListener(1))
    }

    @JvmStatic
    fun shareFiles(activity: BaseActivity<*, *>, pathList: List<String>) {
        if (pathList.isNotEmpty()) {
            val uris = java.util.ArrayList<Uri>()
            val extension = FileUtils.getFileExtension(pathList[0])
            val mimeType = AppHelper.getMimeType(extension)
            pathList.forEach {
                if (TextUtils.isEmpty(it)) return
                val file = File(it)
                var uri: Uri? = null
                try {
                    uri = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".fileprovider",
                        file
                    )
                } catch (e: Throwable) {
                    try {
                        e.printStackTrace()
                        uri = Uri.fromFile(file)
                    } catch (e2: Throwable) {
                        e2.printStackTrace()
                    }
                }

                if (uri != null) {
                    uris.add(uri)
                }
            }

            // When no URI could be built, nothing is shared.
            if (uris.isEmpty()) return

            val sharer = DataCollectionState(activity)
            if (uris.size == 1) {
                val shareType = if ("text/plain" == mimeType) "*/*" else mimeType
                sharer.streamUri = uris[0]
                sharer.contentType = shareType
            } else if (arrayOf("image/*", "video/*", "audio/*").contains(mimeType)) {
                sharer.streamUris = uris
                sharer.contentType = mimeType
            } else {
                sharer.streamUris = uris
                sharer.contentType = "*/*"
            }
            sharer.chooserTitle = null
            sharer.share()
        }
    }

    @JvmStatic
    fun showConfirmDialog(context: BaseActivity<*, *>, item: BrowsePhotoState) {
        // The confirm callback is a DeferredAction carrying the activity and the item; the dialog
        // shows cancel and delete buttons and is attached to the activity's support fragment
        // manager.
        val dialog = ConfirmDialogFragment()
        dialog.setTitleAndDescription(context.getString(R.string.cleanable_delete_message), context.getString(R.string.cleanable_delete_confirm))
        dialog.setButtonTexts(context.getString(R.string.realm_dialog_cancel), context.getString(R.string.media_delete))
        dialog.onConfirmCallback = DeferredAction(7, context, item, null)
        dialog.showSafely(context.supportFragmentManager)
    }

    suspend fun scanDocuments() {
        // Returns at once while another scan runs or after one has completed.
        if (runningFlag.get() == true || !scanEnabled) {
            Objects.toString(runningFlag)
            return
        }
        runningFlag.set(true)
        System.currentTimeMillis()

        // 将外部 document 文件夹下的文件构建为 MediaItem，便于与 MediaStore 结果合并
        val docDirItems = LinkedHashMap<Long, MediaItem>()
        // Unlike docDir, there is no fallback to internal storage here: a null external folder
        // skips this step, and only MediaStore rows are used.
        val docDir = AppUtils.getApplication().getExternalFilesDir("document")
        docDir?.let { dir ->
            dir.walk(FileWalkDirection.TOP_DOWN)
                .forEach { file ->
                    if (file.isFile) {
                        val path = file.absolutePath
                        val fileName = file.name
                        val size = file.length()
                        val added = file.lastModified()
                        val modified = file.lastModified()
                        // Negating the absolute hash keeps these keys at or below zero, apart from
                        // MediaStore's positive _IDs, so the later putAll does not overwrite query
                        // rows. For example, hash 5 and hash -5 both give -5.
                        val psuedoId = -abs(path.hashCode().toLong())

                        val ext = FileUtils.getFileExtension(fileName)
                        // This mapping matches the MediaStore branch below; audio is tested before
                        // the video list, and anything that is not audio, video or image gets 4.
                        val mediaType = when {
                            ext in AudioFileType.extensions -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                            ext in SupportedExtensions.extensions -> 0
                            ext in ImageFileType.extensions -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                            else -> 4
                        }

                        val item = MediaItem(
                            id = psuedoId,
                            path = path,
                            fileName = fileName,
                            title = ext,
                            size = size,
                            type = mediaType,
                            addedTime = added,
                            height = modified
                        )
                        // Keyed by the pseudo id, so a second file with the same key replaces the
                        // first.
                        docDirItems[psuedoId] = item
                    }
                }
        }

        // The order of this array fixes the cursor column positions; the indexOf lookups below
        // keep the indices right if the array is reordered.
        val items = arrayOf(
            "format",
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns._ID
        )
        val mediaTypeIndex = items.indexOf("format")
        val dataIndex = items.indexOf(MediaStore.Files.FileColumns.DATA)
        val sizeIndex = items.indexOf(MediaStore.Files.FileColumns.SIZE)
        val dateModifiedIndex = items.indexOf(MediaStore.Files.FileColumns.DATE_MODIFIED)
        val dateAddedIndex = items.indexOf(MediaStore.Files.FileColumns.DATE_ADDED)
        val idIndex = items.indexOf(MediaStore.Files.FileColumns._ID)

        System.currentTimeMillis()
        // There is no selection or sort order; a null cursor skips the whole MediaStore branch,
        // leaving only the document-folder items.
        val query = AppUtils.getApplication().contentResolver.query(
            mediaUri, items, null, null, null
        )

        if (query != null) {
            query.count
            System.currentTimeMillis()
        }

        val itemMap = LinkedHashMap<Long, MediaItem>()
        if (query != null) {

            val hiddenPattern = hiddenPathPattern
            val excludedPattern = excludedPathPattern

            val fixForFileTypes = extensions
            val fileTypeBuilder = StringBuilder()
            // Each extension adds "|\.ext$" and the leading "|" is removed. For {jpg, pdf} this
            // gives ".*(\.jpg$|\.pdf$)$". An empty set would give ".*()$", which matches every
            // path.
            for (type in fixForFileTypes) {
                fileTypeBuilder.append("|\\.$type$")
            }
            if (fileTypeBuilder.isNotEmpty()) {
                fileTypeBuilder.deleteCharAt(0)
            }
            val validateRegex = String.format(".*(%s)$", fileTypeBuilder.toString())
            // Flag 2 is Pattern.CASE_INSENSITIVE, so a file ending in .JPG matches a "jpg" entry.
            val validateFileType = Pattern.compile(validateRegex, 2)
            // Only the digit count of this current-millisecond string is used below, to tell
            // second-based timestamps from millisecond ones.
            val format = System.currentTimeMillis().toString()

            try {
                // Resets to before the first row so the moveToNext loop visits every row.
                query.moveToPosition(-1)
                while (true) {
                    if (!query.moveToNext()) break

                    // The inner try means a row that fails to read is logged and skipped while the
                    // loop continues.
                    try {
                        var path = query.getString(dataIndex)
                        val fileType = query.getInt(mediaTypeIndex)
                        val id_k = query.getLong(idIndex)
                        // format 12289 marks a folder, which has no size
                        var size = if (fileType == 12289) {
                            0L
                        } else {
                            query.getLong(sizeIndex)
                        }
                        // Rows ending in .ts or tsmap.mp4 are dropped before any other check.
                        if (path.endsWith(".ts")) {
                            System.currentTimeMillis()
                            continue
                        }
                        if (path.endsWith("tsmap.mp4")) {
                            System.currentTimeMillis()
                            continue
                        }
                        val isM3U8 = path.endsWith("m3u8")
                        // A .m3u8 row is kept only if it is an existing directory; its path is
                        // then swapped for the playlist file inside it, and its size becomes
                        // FileUtils.getLength of the folder.
                        if (isM3U8) {
                            val parentFile = File(path)
                            if (!parentFile.exists() || !parentFile.isDirectory) {
                                System.currentTimeMillis()
                                continue
                            }
                            val dirPath = parentFile.absolutePath
                            val dao = RensaTro.lock.getInstance().taskHolder()
                            // The task record is looked up by folder path. Without a record, the
                            // playlist must share the folder's name, e.g. /x/v.m3u8/v.m3u8.
                            val taskRecord = dao.findByKey(dirPath)
                            if (taskRecord == null) {
                                val m3u8File = File(parentFile, parentFile.name)
                                if (!m3u8File.exists()) {
                                    System.currentTimeMillis()
                                    continue
                                }
                                path = m3u8File.absolutePath
                                size = FileUtils.getLength(dirPath)
                            } else {
                                // With a record that has a name, the folder path must end in that
                                // name and hold a file of that name. With a null name, the row
                                // keeps the folder path and its queried size.
                                val outputName = taskRecord.name
                                if (outputName != null) {
                                    if (!path.endsWith(outputName)) {
                                        System.currentTimeMillis()
                                        continue
                                    }
                                    val m3u8File = File(parentFile, outputName)
                                    if (!m3u8File.exists()) {
                                        System.currentTimeMillis()
                                        continue
                                    }
                                    path = m3u8File.absolutePath
                                    size = FileUtils.getLength(dirPath)
                                }
                            }
                        }
                        // The cheap pattern checks run first, so checkExists and any rescan it
                        // triggers happen only for otherwise acceptable paths. Folder rows (12289)
                        // pass without an extension match.
                        if (!hiddenPattern.matcher(path).matches() && !excludedPattern.matcher(
                                path
                            ).matches() && (validateFileType.matcher(path).matches() || fileType == 12289) && checkExists(
                                path
                            )
                        ) {
                            // MediaStore dates are in seconds. The added date replaces the
                            // modified one only when it is more than 100 seconds later.
                            var psuedoId = query.getLong(dateModifiedIndex)
                            val addDate = query.getLong(dateAddedIndex)
                            val fileName: String = if (com.blankj.utilcode.util.StringUtils.isSpace(path)) "" else {
                                val lastIndexOf = path.lastIndexOf(File.separator)
                                if (lastIndexOf == -1) path else path.substring(lastIndexOf + 1)
                            }
                            val curName = FileUtils.getFileExtension(fileName)
                            itemMap.containsKey(id_k)
                            val item = MediaItem().apply {
                                mediaId = id_k
                                this.fileName = fileName
                                if (addDate - psuedoId > 100) {
                                    psuedoId = addDate
                                }
                                heightPx = psuedoId
                                // A second-based value, e.g. a 10-digit number against the
                                // 13-digit millisecond string, is multiplied by 1000 to make it
                                // milliseconds.
                                if (heightPx.toString().length < format.length) {
                                    heightPx *= 1000
                                }
                                this.path = path
                                this.size = size
                                title = curName
                                mediaType = when {
                                    curName in AudioFileType.extensions -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                                    curName in SupportedExtensions.extensions -> 0
                                    curName in ImageFileType.extensions -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                                    else -> 4
                                }
                            }
                            // Keyed by MediaStore _ID, so a later row with the same id replaces
                            // the earlier one.
                            itemMap[id_k] = item
                            lastScanTime = max(lastScanTime, id_k)
                        } else {
                            System.currentTimeMillis()
                        }
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            } finally {
                // The cursor is closed even when the loop throws.
                query.close()
            }

            // 用于记录 MediaStore 查询/扫描的时间（参考数组）
            val watchArray = MediaItem.ZERO_LONGS
            watchArray[0] = System.currentTimeMillis()
            watchArray[1] = System.currentTimeMillis()
            watchArray[2] = System.currentTimeMillis()

            System.currentTimeMillis()

            itemMap.size
        }

        // 合并 MediaStore 结果与外部 document 文件夹文件
        itemMap.putAll(docDirItems)

        System.currentTimeMillis()
        // Stored entries are loaded through DbExecutor with DatabaseQuery(6), and the result is
        // cast to a list of MediaItem.
        val diskCache = RensaTro.lock.getInstance().dataHub()
        val storedFilesQuery = DatabaseQuery(6)
        val execute = DbExecutor.perform(diskCache.primary as RensaTro_Impl, true, false, storedFilesQuery)
        val unChangedList = (execute as List<MediaItem>).toMutableList()
        val newItemList = ArrayList<MediaItem>()
        val updateList = ArrayList<MediaItem>()
        val iterator = unChangedList.iterator()
        // A stored item whose mediaId is still live and whose path exists takes the live item's
        // fields and goes to updateList; it is removed from both itemMap and unChangedList. What
        // stays in unChangedList is stored items that were not found or whose paths are gone.
        while (iterator.hasNext()) {
            val dbItem = iterator.next()
            // checkExists on a stored path that no longer exists also triggers a media rescan of
            // that path.
            if (itemMap.containsKey(dbItem.mediaId) && checkExists(dbItem.path!!)) {
                val liveItem = itemMap[dbItem.mediaId]
                if (liveItem != null) {
                    dbItem.mediaId = liveItem.mediaId
                    dbItem.path = liveItem.path
                    dbItem.heightPx = liveItem.heightPx
                    dbItem.widthPx = liveItem.widthPx
                    dbItem.fileName = liveItem.fileName
                    dbItem.title = liveItem.title
                    dbItem.size = liveItem.size
                    dbItem.mediaType = liveItem.mediaType
                    updateList.add(dbItem)
                }
                itemMap.remove(dbItem.mediaId)
                iterator.remove()
            }
        }

        val resultList = LinkedHashMap<Long, Boolean>(itemMap.size)
        val mIt = itemMap.iterator()
        // Every live item that no stored item matched is moved into newItemList.
        while (mIt.hasNext()) {
            val entry = mIt.next()
            resultList[entry.key] = newItemList.add(entry.value)
        }

        // The three writes run in order: updateList through ReplaceTransaction, then unChangedList
        // through replaceEntries, then newItemList through CallbackDispatcher(5, …).
        val trans = ReplaceTransaction(diskCache, updateList, 0)
        DbExecutor.perform(diskCache.primary as RensaTro_Impl, false, true, trans)
        diskCache.replaceEntries(unChangedList)
        val delTrans = CallbackDispatcher(5, diskCache, newItemList)
        DbExecutor.perform(diskCache.primary as RensaTro_Impl, false, true, delTrans)
        val missTsValue = true
        // Stores true under a fixed MMKV key after the writes.
        MmkvStore.put(missTsValue, "xrdtetwer")
        System.currentTimeMillis()

        itemMap.size
        System.currentTimeMillis()
        // scanEnabled is cleared before runningFlag is reset, so a caller that sees the flag drop
        // also finds scanning disabled. Listeners get the DownloadEvent only after all database
        // writes.
        scanEnabled = false
        runningFlag.set(false)
        EventBus.get<DownloadEvent>(DownloadEvent::class.java.name).post(DownloadEvent())
    }
}
