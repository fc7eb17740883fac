/*
 * Gathers unrelated static helpers: device-identifier derivation backed by shared preferences, a
 * MediaStore scan that filters rows and stores them, window and status-bar styling, drawable
 * loading with a theme fallback, a serializer lookup from a KType, coroutine result handling,
 * array-range helpers, and bit-level readers over a ParsableBitArray. queryMediaFiles uses
 * isScanStale to decide whether to rescan, and scanIfMissing to drop rows whose files are gone.
 * MediaItem.ZERO_LONGS holds the last scan time for each media type, and MediaItem.LOCK serialises
 * access to it. getAppDid reads and writes through the "device" preferences, the same store
 * getDevicePref reads. applyStatusBarStyle runs makeStatusBarTransparent and then tintStatusBar,
 * and parseFrameHeader relies on readVarBits for its count field.
 */
package app

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.wifi.WifiManager
import android.provider.BaseColumns
import android.provider.MediaStore
import android.provider.Settings
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.base.BaseActivity
import app.binding.Binding
import bindings.BindingCache
import kotlinx.serialization.PolymorphicSerializer as PolymorphicBinding
import callbacks.ArgumentsProvider
import androidx.media3.common.util.Assertions
import com.anythink.basead.exoplayer.d.q_2
import com.applovin.impl.H_2
import com.bumptech.glide.c_2
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.mbridge.msdk.video.bt.component.e_2
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import androidx.core.content.ContextCompat
import app.context.AppContext
import app.coroutines.Coroutines
import coroutines.ResultActionRunnable
import app.data.CallbackDispatcher
import app.data.DownloadQuery
import app.data.FileTypeQuery
import app.data.MediaItem
import app.data.MediaScanListener
import app.data.StreamInfo
import app.db.DbExecutor
import files.FileUtils
import app.filetype.AudioFileType
import app.filetype.ImageFileType
import app.filetype.SupportedExtensions
import futures.FutureCompleter
import futures.FutureResolver
import futures.ListenableFuture
import futures.SettableResult
import hashing.CompoundButtonBindingAdapter
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lookup.StatementUtil
import com.google.common.math.IntMath as BitMath
import media.Logger2
import androidx.media3.common.util.ParsableBitArray
import persistence.DatabaseBuilder
import platform.BannerFragment
import kotlin.reflect.KType as TypeDescriptor
import androidx.core.content.res.ResourcesCompat
import result.ResultFailure
import app.media3.BatchQueue
import scope.ItemClickListener
import text.KeyFormatter
import themes.ThemedContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.SerializersModule
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object AppUtils {

    /**
     * Runs at most once per stored flag: if "proxy_notification_initialized" is already true in
     * the preferences returned by c_2.n, it returns at once. Otherwise it reads the manifest
     * meta-data boolean "firebase_messaging_notification_delegation_enabled", which defaults to
     * true when the key, the meta-data bundle or the package manager is absent. It then runs H_2
     * synchronously on the calling thread on Android Q and above. The method returns Unit, so the
     * Task built in either branch is not passed to callers.
     */
    @JvmStatic
    fun initNotificationDelegation(context: Context) {
        val prefs = c_2.n(context)
        val isInitialized = prefs.getBoolean("proxy_notification_initialized", false)

        if (isInitialized) {
            return
        }

        var proxyEnabled = true
        try {
            val applicationContext = context.applicationContext
            val packageManager: PackageManager? = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo? =
                    packageManager.getApplicationInfo(applicationContext.packageName, android.content.pm.PackageManager.GET_META_DATA)

                if (applicationInfo != null && applicationInfo.metaData != null &&
                    applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    proxyEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                }
            }
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        }
        val enabled = proxyEnabled

        // Below Q no delegation work runs; an already-completed task is created and nothing else
        // happens.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult(null)
        } else {
            val taskCompletionSource = TaskCompletionSource<Void?>()
            val r = H_2(context, enabled, taskCompletionSource, 3)
            r.run()
            taskCompletionSource.task
        }
    }
    // Compute the height of the bottom navigation bar
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        // getIdentifier returns 0 when the platform defines no such dimension, and that case is
        // reported as a height of 0 rather than looked up.
        val res = Resources.getSystem()
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId != 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Process-wide cache of the device id. It is volatile so a value written on one thread is seen
     * by others, and it only short-circuits getAppDid when it holds exactly 32 characters.
     */
    @JvmField
    @Volatile
    var appDid: String? = null
    /**
     * Resolves the id in order: the in-memory cache, then the stored "key_app_did" preference,
     * then a fresh derivation. A stored value is accepted when isBinaryString(did, false) is true,
     * that is when it contains a character other than '0', '1' or '-'. An empty stored string is
     * rejected. A newly derived id is cached and written back with commit, which writes
     * synchronously, so the next process start reuses it. Failures while reading the source values
     * are printed and do not abort; the method still returns an id.
     */
    @JvmStatic
    fun getAppDid(context: Application): String {
        if (appDid != null && appDid!!.length == 32) {
            return appDid as String
        }
        var did: String = getDevicePref("key_app_did")

        if (isBinaryString(did, false)) {
            appDid = did
            return did
        }
        var androidId: String? = null
        try {
            // The first candidate comes from c_2.l(), normalised so that null, empty and the two
            // fixed colon strings become null.
            androidId = normalizeMacAddress(c_2.l())
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.System.getString(context.getContentResolver(), "android_id")
            }
            // A candidate is discarded if it is empty, equals the fixed excluded value (ignoring
            // case), or is made only of '0', '1' and '-'. In that case the Wi-Fi connection MAC
            // address is used instead.
            if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId, ignoreCase = true) || !isBinaryString(androidId, false)) {
                // Any failure while reading the MAC yields "", which normalizeMacAddress turns
                // into null, so the random fallback below is used.
                val macAddress: String? = try {
                    val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    wifi.getConnectionInfo().getMacAddress()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
                androidId = normalizeMacAddress(macAddress)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // A usable source value is hashed. Otherwise a random UUID with its dashes removed gives
        // 32 hex characters, for example "123e4567-e89b-12d3-a456-426614174000" becomes
        // "123e4567e89b12d3a456426614174000".
        did = if (androidId != null && !TextUtils.isEmpty(androidId)) {
            CompoundButtonBindingAdapter.hash(androidId)
        } else {
            UUID.randomUUID().toString().replace("-", "")
        }
        if (!TextUtils.isEmpty(did)) {
            appDid = did
            if (!TextUtils.isEmpty(did)) {
                try {
                    val pref = AppContext.get().getSharedPreferences("device", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    editor.putString("key_app_did", did)
                    editor.commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return did
    }

    /**
     * Reads a string from the private "device" preferences. Both a missing key and any exception
     * while opening the store give "", so callers cannot tell "absent" from "failed".
     */
    @JvmStatic
    fun getDevicePref(key: String): String {
        try {
            val pref = AppContext.get().getSharedPreferences("device", Context.MODE_PRIVATE)
            return pref.getString(key, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Returns null for null, empty, "02:00:00:00:00:00" and "00:00:00:00:00:00". Any other value
     * is returned with every ':' replaced by 'Z', so "AA:BB:CC" becomes "AAZBBZCC".
     */
    @JvmStatic
    fun normalizeMacAddress(mac: String?): String? {
        if (null == mac) {
            return null
        }
        if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00" == mac || "00:00:00:00:00:00" == mac) {
            return null
        }
        return mac.replace(':', 'Z')
    }

    /**
     * Scans left to right and returns true at the first character that is not '0', '1' or '-'. A
     * '-' returns false at once when all0Or1 is false; otherwise it is skipped. Null, empty, and
     * strings made only of '0' and '1' (plus skipped dashes) return false. Examples: "ab12" gives
     * true at 'a'; "0110" gives false; "-a" with all0Or1 false gives false before reaching 'a'.
     */
    @JvmStatic
    fun isBinaryString(str: String?, all0Or1: Boolean): Boolean {
        if (str == null || TextUtils.isEmpty(str)) {
            return false
        }
        val len = str.length
        var i = 0
        while (i < len) {
            val c = str[i]
            if (c == '-') {
                if (!all0Or1) {
                    return false
                }
                i++
                continue
            }
            if (c != '0' && c != '1') {
                return true
            }
            i++
        }
        return false
    }

    /**
     * Returns media rows for mediaType 0 (video), 1 (images) or 2 (audio). The whole body holds
     * MediaItem.LOCK, so concurrent callers never scan or save the same type at once. A fresh scan
     * happens only when isScanStale says the last one is over 30 minutes old; otherwise the rows
     * saved by the previous scan are read back. In the scan path only rows built as type 0 or type
     * 2 are kept, so mediaType 1 yields an empty list there.
     */
    @JvmStatic
    fun queryMediaFiles(mediaType: Int): List<MediaItem> {
        val dbList = ArrayList<MediaItem>()
        val filterList = ArrayList<MediaItem>()

        synchronized(MediaItem.LOCK) {
            // MediaStore is rescanned at most every 30 minutes per media type; otherwise the stored rows are returned
            if (isScanStale(mediaType)) {
                val projection = arrayOf(
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATE_ADDED,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    BaseColumns._ID
                )

                // The chosen URI is kept in a shared static field and read back just below. Any
                // unknown mediaType falls back to the video collection.
                MediaItem.VIDEO_CONTENT_URI = when (mediaType) {
                    0 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    2 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                // The indices follow the projection order, giving 0 to 5. Reordering the
                // projection array moves them with it.
                val dataCol = projection.indexOf(MediaStore.MediaColumns.DATA)
                val sizeCol = projection.indexOf(MediaStore.MediaColumns.SIZE)
                val mimeCol = projection.indexOf(MediaStore.MediaColumns.MIME_TYPE)
                val dateAddedCol = projection.indexOf(MediaStore.MediaColumns.DATE_ADDED)
                val dateModifiedCol = projection.indexOf(MediaStore.MediaColumns.DATE_MODIFIED)
                val idCol = projection.indexOf(BaseColumns._ID)
                // Number of digits in the current epoch milliseconds; it is used below to tell
                // second-based timestamps from millisecond ones.
                val tsLengthTarget = System.currentTimeMillis().toString().length

                var cursor: Cursor? = null
                try {
                    val contentResolver: ContentResolver = AppContext.get().contentResolver
                    val uri = MediaItem.VIDEO_CONTENT_URI
                    cursor = contentResolver.query(uri!!, projection, null, null, null)
                } catch (e: Throwable) {
                }

                // A failed or null query returns an empty list without updating the scan time, so
                // the next call tries to scan again.
                if (cursor == null) {
                    return ArrayList()
                }

                val hiddenPattern = MediaItem.HIDDEN_PATH_PATTERN
                val now = System.currentTimeMillis().toString()
                try {
                    cursor.moveToFirst()
                    do {
                        try {
                            val path = cursor.getString(dataCol)
                            var fileSize = cursor.getLong(sizeCol)
                            val f = File(path)
                            // A size of 0 reported by MediaStore is replaced by the file's length
                            // on disk.
                            if (fileSize == 0L) {
                                fileSize = f.length()
                            }

                            val ext = FileUtils.getExtension(f)
                            if (!f.isDirectory) {
                                // Playlist files with the m3u8 extension are never listed,
                                // whatever the media type.
                                if ("m3u8" == ext.lowercase(Locale.ROOT)) continue
                            }

                            // Only video and audio check an extension allow-list; images and any
                            // other type accept every extension at this step.
                            var extensionAllowed = false
                            when (mediaType) {
                                0 -> extensionAllowed = SupportedExtensions.extensions.contains(ext)
                                1 -> extensionAllowed = ImageFileType.extensions.contains(ext)
                                2 -> extensionAllowed = AudioFileType.extensions.contains(ext)
                                else -> extensionAllowed = true
                            }
                            if (!extensionAllowed) continue

                            // A path that has a stored download state other than 4 is skipped.
                            // Paths with no stored state, or with state 4, continue.
                            val downloadDao = RensaTro.lock.getInstance().downloadDao()
                            val downloadQuery = DownloadQuery(path, 4)
                            val stateObj = DbExecutor.execute(
                                downloadDao.primary as RensaTro_Impl,
                                true,
                                false,
                                downloadQuery
                            ) as Int?
                            if (stateObj != null && stateObj != 4) continue
                            if (hiddenPattern.matcher(path).matches()) continue

                            var timestampStart: Long
                            // A file that no longer exists is skipped; scanIfMissing also asks the
                            // media scanner to refresh that path.
                            if (!scanIfMissing(path)) {
                                continue
                            }

                            // DATE_ADDED is scaled to milliseconds when it has at least three
                            // fewer digits than the current millis. For example, a 10-digit
                            // 1234567890 against a 13-digit clock passes 10 + 3 <= 13 and becomes
                            // 1234567890000.
                            timestampStart = cursor.getLong(dateAddedCol)
                            if (timestampStart.toString().length + 3 <= tsLengthTarget) {
                                timestampStart *= 1000L
                            }
                            val mimeType = cursor.getString(mimeCol)
                            val capcode = cursor.getLong(idCol)
                            val videoType = Logger2.typeCodes[mimeType] ?: 0
                            var timestampEnd = cursor.getLong(dateModifiedCol)
                            // DATE_MODIFIED uses a looser test: any value with fewer digits than
                            // the current millis is multiplied by 1000.
                            if (timestampEnd.toString().length < now.length) {
                                timestampEnd *= 1000L
                            }
                            // If the added time is more than 100 ms after the modified time, the
                            // modified time is raised to match, so the end is never well before
                            // the start.
                            if (timestampStart - timestampEnd > 100L) {
                                timestampEnd = timestampStart
                            }

                            // Video rows are built only for type codes 21 to 30 or 200, and audio
                            // rows only for codes 1 to 13. Unknown MIME types map to 0, so they
                            // are dropped. Stored start, end and duration fill the timing fields,
                            // with defaults of 0, -1 and 0 when the path has no stored entry.
                            if (mediaType == 0 && (videoType in 21..30 || videoType == 200)) {
                                val dbEntry = RensaTro.lock.getInstance().dataHub().findFileByPath(path)
                                val item = MediaItem(
                                    null,
                                    0,
                                    FileUtils.getExtension(f).lowercase(Locale.ROOT),
                                    path,
                                    null,
                                    f.name,
                                    fileSize,
                                    dbEntry?.startTimeMs ?: 0L,
                                    dbEntry?.endTimeMs ?: -1L,
                                    dbEntry?.durationMs ?: 0L,
                                    timestampStart,
                                    timestampEnd,
                                    capcode,
                                )
                                dbList.add(item)
                            } else if (mediaType == 2 && (videoType in 1..10 || videoType in 11..13)) {
                                val dbEntry = RensaTro.lock.getInstance().dataHub().findFileByPath(path)
                                val item = MediaItem(
                                    null,
                                    2,
                                    FileUtils.getExtension(f).lowercase(Locale.ROOT),
                                    path,
                                    null,
                                    f.name,
                                    fileSize,
                                    dbEntry?.startTimeMs ?: 0L,
                                    dbEntry?.endTimeMs ?: -1L,
                                    dbEntry?.durationMs ?: 0L,
                                    timestampStart,
                                    timestampEnd,
                                    capcode,
                                )
                                dbList.add(item)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } while (cursor.moveToNext())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                cursor.close()
                // The first stored stream for a path overrides the item's start and end times,
                // unless its timeoutMs is -1.
                for (item in dbList) {
                    val streams = RensaTro.lock.getInstance().downloadDao().queryStreams(item.data)
                    if (streams.size > 0) {
                        val streamInfo = streams[0] as StreamInfo
                        if (streamInfo.timeoutMs != -1L) {
                            item.startTimeMs = streamInfo.startTimeMs
                            item.endTimeMs = streamInfo.timeoutMs
                        }
                    }
                    if (item.type != mediaType) continue
                    filterList.add(item)
                }

                val rensaTro = RensaTro.lock
                val dataHub = rensaTro.getInstance().dataHub()
                val fileTypeQuery = FileTypeQuery(mediaType, 1)
                // This query runs before the save below, on the same data hub, with the same two
                // flags.
                DbExecutor.execute(
                    dataHub.primary as RensaTro_Impl,
                    false,
                    true,
                    fileTypeQuery
                )
                val itemsHub = rensaTro.getInstance().dataHub()
                val saveTask = CallbackDispatcher(5, itemsHub, dbList)
                DbExecutor.execute(
                    itemsHub.primary as RensaTro_Impl,
                    false,
                    true,
                    saveTask
                )

                // Items whose endTimeMs is still -1 after the stream override are passed together
                // to BatchQueue.load. Nothing is passed when every item has an end time.
                val sparseList = ArrayList<String>()
                for (mediaItem in dbList) {
                    if (mediaItem.endTimeMs == -1L) {
                        sparseList.add(mediaItem.data)
                    }
                }
                if (sparseList.size > 0) {
                    BatchQueue.load(sparseList)
                }
                // Recording the scan time here marks this type as fresh for the next 30 minutes,
                // so calls in that window take the stored-rows branch.
                MediaItem.ZERO_LONGS[mediaType] = System.currentTimeMillis()
                return filterList
            } else {
                // Returns whatever FileTypeQuery(mediaType, 0) yields from the stored rows,
                // without touching MediaStore.
                return DbExecutor.execute(
                    RensaTro.lock.getInstance().dataHub().primary as RensaTro_Impl,
                    true,
                    false,
                    FileTypeQuery(mediaType, 0)
                ) as List<MediaItem>
            }
        }
    }

    /**
     * Stale means more than 30 × 60 × 1000 = 1,800,000 ms since the value stored for this type.
     * The type indexes MediaItem.ZERO_LONGS directly, so it must be a valid index of that array.
     */
    @JvmStatic
    fun isScanStale(type: Int): Boolean {
        val lastScan = MediaItem.ZERO_LONGS[type]
        return System.currentTimeMillis() - lastScan > (30 * 60 * 1000).toLong()
    }

    /**
     * Returns true when the path exists and false when it is missing. When it is missing, a
     * media-scanner pass is also requested for that path so MediaStore can update its row.
     * Os.access may report absence either by returning false or by throwing ENOENT, and both are
     * handled the same way. Any other errno falls through and the path is treated as present.
     */
    @JvmStatic
    fun scanIfMissing(path: String): Boolean {
        try {
            if (!Os.access(path, OsConstants.F_OK)) {
                MediaScannerConnection.scanFile(AppContext.get(), arrayOf(path), null, MediaScanListener(0))
                return false
            }
        } catch (errnoException: ErrnoException) {
            if (errnoException.errno == OsConstants.ENOENT) {
                MediaScannerConnection.scanFile(AppContext.get(), arrayOf(path), null, MediaScanListener(0))
                return false
            }
        }
        return true
    }

    /**
     * Rejects blank names and the reserved ":memory:" name with IllegalArgumentException before
     * creating the builder. Any other name is passed on unchanged.
     */
    @JvmStatic
    fun databaseBuilder(context: Context, klass: Class<*>, name: String): DatabaseBuilder {
        if (name.isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        if (name == ":memory:") {
            throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        return DatabaseBuilder(context, klass, name)
    }

    @JvmField
    var emptyText = ""
    /**
     * Cleared after the first NoClassDefFoundError in loadThemedDrawable, so every later call goes
     * straight to the ResourcesCompat path. It is volatile so that change is seen across threads.
     */
    @JvmField
    @Volatile
    var useThemedDrawable = true

    /**
     * Tries the AppCompat themed path first. NoClassDefFoundError turns that path off for good.
     * Resources.NotFoundException and the disabled flag both fall back to ResourcesCompat, using
     * the given theme or the context's own theme. IllegalStateException is rethrown when both
     * contexts report the same package name; otherwise ContextCompat loads the drawable without a
     * theme.
     */
    @JvmStatic
    fun loadThemedDrawable(kotlinModuleContext: Context, context: Context, n: Int, theme: Resources.Theme?): Drawable? {
        try {
            if (useThemedDrawable) {
                return getThemedDrawable(context, n, theme)
            }
        } catch (e: NoClassDefFoundError) {
            useThemedDrawable = false
        } catch (e: IllegalStateException) {
            if (kotlinModuleContext.getPackageName() == context.packageName) {
                throw e
            }
            return ContextCompat.getDrawable(context, n)
        } catch (e: Resources.NotFoundException) {
        }
        val t: Resources.Theme = theme ?: context.theme
        val res = context.resources
        return ResourcesCompat.getDrawable(res, n, t)
    }

    /**
     * With a theme given, the lookup runs through a ThemedContext that carries that theme and its
     * resources' configuration. With null, the given context is used as it is.
     */
    @JvmStatic
    fun getThemedDrawable(context: Context, n: Int, theme: Resources.Theme?): Drawable? {
        var context: Context = context
        if (theme != null) {
            val wrapper = ThemedContext(context)
            wrapper.overrideTheme = theme
            wrapper.applyConfiguration(theme.resources.configuration)
            context = wrapper
        }
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, n)
    }

    /**
     * Builds the completer, its SettableResult and the returned future, each pointing at the
     * others, before calling attachCompleter. The tag defaults to the resolver's class and is
     * replaced only by a non-null value from attachCompleter. An exception from attachCompleter is
     * stored on the future's delegate instead of being thrown, so callers always get a future
     * back.
     */
    @JvmStatic
    fun <T> executeRequest(`this`: FutureResolver): ListenableFuture<T> {
        val completer = FutureCompleter<T>()
        completer.result = SettableResult()
        val future = ListenableFuture<T>(completer)
        completer.future = future
        completer.tag = `this`::class.java
        try {
            val debugTag: Any? = `this`.attachCompleter(completer)
            if (debugTag != null) {
                completer.tag = debugTag
            }
        } catch (ex: Exception) {
            future.delegate.setException(ex)
        }
        return future
    }

    /**
     * A null window fails immediately on the non-null assertion. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * has to be set, and the translucent flag cleared, for statusBarColor to take effect. The
     * layout flags let content extend under the status bar, and existing visibility flags are kept
     * by OR-ing the new ones in.
     */
    @JvmStatic
    fun makeStatusBarTransparent(activity: Window?) {
        activity!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val systemUiVisibility = activity.decorView.systemUiVisibility
        activity.decorView.systemUiVisibility = systemUiVisibility or
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        activity.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Finds the decor child whose resource entry name is "navigationBarBackground" and shows it or
     * makes it invisible. Children without an id, or whose name lookup throws, are left alone. The
     * three hide and immersive flags are then cleared when showing or set when hiding, and all
     * other visibility bits are kept.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun setNavigationBarVisible(activity: BaseActivity<*, *>, visible: Boolean) {
        val decorView = activity.window.decorView as ViewGroup
        val childCount = decorView.childCount

        for (i in 0 until childCount) {
            val child = decorView.getChildAt(i)
            val id = child.id

            if (id != View.NO_ID) {
                var resourceName = ""
                try {
                    resourceName = com.blankj.utilcode.util.Utils.getApp().resources.getResourceEntryName(id)
                } catch (e: Exception) {
                }
                if ("navigationBarBackground" == resourceName) {
                    child.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                }
            }
        }

        if (visible) {
            decorView.systemUiVisibility = decorView.systemUiVisibility and (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
        } else {
            decorView.systemUiVisibility = decorView.systemUiVisibility or (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
    /**
     * Keeps at most one tagged view per content frame. A later call finds the view by its tag,
     * makes it visible again if it was gone, and only recolours it. The first call creates a
     * full-width view as tall as getStatusBarHeight and adds it to the content frame.
     */
    @JvmStatic
    fun tintStatusBar(window: Window, color: Int): View {
        val android_id = "TAG_STATUS_BAR"
        var statusBarView: View?
        val decorView = window.findViewById<ViewGroup>(android.R.id.content)!!
        val existing = decorView.findViewWithTag<View>(android_id)
        statusBarView = existing
        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE)
            }
            statusBarView.setBackgroundColor(color)
            return statusBarView
        }

        statusBarView = View(window.getContext())
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight())
        statusBarView.setLayoutParams(params)
        statusBarView.setBackgroundColor(color)
        statusBarView.setTag(android_id)
        decorView.addView(statusBarView)
        return statusBarView
    }

    /**
     * Unlike getNavigationBarHeight, there is no zero check, so this relies on the platform
     * defining status_bar_height.
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        return res.getDimensionPixelSize(resourceId)
    }

    /**
     * The order matters: the window is made transparent and laid out under the status bar first,
     * so the coloured view added next is what shows in the status-bar area.
     */
    @JvmStatic
    fun applyStatusBarStyle(activity: BaseActivity<*, *>, color: Int) {
        makeStatusBarTransparent(activity.window)
        tintStatusBar(activity.window, color)
    }

    /**
     * Sets or clears only the light-status-bar bit and leaves the other visibility flags as they
     * are; a null window fails on the non-null assertion.
     */
    @JvmStatic
    fun setLightStatusBar(activity: Window?, lightMode: Boolean) {
        val decorView = activity!!.decorView
        var flags = decorView.systemUiVisibility

        if (lightMode) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }

    /**
     * Treats tagPath as comma-separated steps. Each step passes the current text and a pattern
     * built from that step's tag to c_2.b, and the result becomes the text for the next step. A
     * step written "tag#rest" splits on '#' and places both parts in its pattern. An empty final
     * text gives "". Otherwise the CDATA pattern is tried, and its result is returned when
     * non-empty; if not, the text itself is returned.
     */
    @JvmStatic
    fun extractXmlValue(xml: String?, tagPath: String): String? {
        var xml = xml
        val arr = Pattern.compile(",").split(tagPath)
        for (keyValue in arr) {
            if (keyValue.contains("#")) {
                val itemKey = Pattern.compile("#").split(keyValue)
                val tag = itemKey[0]
                xml = c_2.b(xml, q_2.o(e_2.m(".*<", tag, ".*?>(.*?"), itemKey[1], ".*?)</", tag, ">"))
            } else {
                xml = c_2.b(xml, KeyFormatter.concat("<", keyValue, ".*?>(.*?)</", keyValue, ">"))
            }
        }
        if (TextUtils.isEmpty(xml)) {
            return ""
        }
        val xml1 = c_2.b(xml, "<!\\[CDATA\\[(.*?)\\]\\]>")
        if (!TextUtils.isEmpty(xml1)) {
            return xml1
        }
        return xml
    }
    /**
     * Reads the text matched by the tag pattern as "hh:mm:ss", using only the first two characters
     * of each part. For example, "01:02:03.500" gives 3 + 2 × 60 + 1 × 3600 = 3723, returned as
     * "3723". Fewer than three parts, a part shorter than two characters or non-digits throw
     * inside the try, so the result is "", the same as when nothing is matched.
     */
    @JvmStatic
    fun parseDurationSeconds(xml: String?, tagPath: String): String {
        try {
            var duration = c_2.b(xml, "<$tagPath>(.*?)</$tagPath>")
            if (!TextUtils.isEmpty(duration)) {
                val parts = Pattern.compile(":").split(duration)
                val seconds = parts[2].substring(0, 2).toInt() + parts[1].substring(0, 2).toInt() * 60 +
                        parts[0].substring(0, 2).toInt() * 3600
                return seconds.toString()
            }
        } catch (th: Throwable) {
        }
        return ""
    }
    @JvmField
    var cachedFlag: Boolean? = null

    /**
     * Resolves a serializer for a KType. A type argument that is a star projection throws
     * IllegalArgumentException. The caches are tried first, split by nullability and by whether
     * the type has arguments, and a cached ResultFailure counts as a miss. A polymorphic class
     * with a contextual serializer skips the cache. On a miss the order is: built-in serializer,
     * then contextual, then a polymorphic serializer for polymorphic classes, otherwise null. Only
     * serializers built on a miss are wrapped with nullable here, because the nullable caches
     * already serve nullable types.
     */
    @JvmStatic
    fun createTypeReference(block: SerializersModule, type: TypeDescriptor, isOptional: Boolean): Binding? {
        val classifierAsClass = BannerFragment.kClassOf(type)
        val isMarkedNullable = type.isMarkedNullable
        val typeArguments = type.arguments.map { projection -> projection.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had ${projection.type}") }
        val binding: Binding? = if (typeArguments.isEmpty()) {
            if (BannerFragment.isPolymorphic(classifierAsClass) && block.getContextual(classifierAsClass) != null) {
                null
            } else if (!isMarkedNullable) {
                BindingCache.classCache.get(classifierAsClass)
            } else {
                BindingCache.nullableClassCache.get(classifierAsClass)
            }
        } else {
            val cached: Any? = if (!isMarkedNullable) {
                BindingCache.parametrizedCache.getParametrized(classifierAsClass, typeArguments)
            } else {
                BindingCache.nullableParametrizedCache.getParametrized(classifierAsClass, typeArguments)
            }
            (if (cached is ResultFailure) null else cached) as Binding?
        }
        if (binding == null) {
            val s = if (typeArguments.isEmpty()) {
                val y = StatementUtil.builtinBinding(classifierAsClass)
                if (y == null) {
                    block.getContextual(classifierAsClass) ?: if (!BannerFragment.isPolymorphic(classifierAsClass)) {
                        null
                    } else {
                        PolymorphicBinding(classifierAsClass)
                    }
                } else {
                    y
                }
            } else {
                // When any type argument cannot be resolved, the whole lookup returns null.
                var cons = StatementUtil.argumentBindings(block, typeArguments, isOptional)
                if (cons == null) {
                    return null
                }
                var cls = StatementUtil.parametrizedBinding(classifierAsClass, cons, ArgumentsProvider(typeArguments, 24))
                if (cls == null) {
                    block.getContextual(classifierAsClass, cons) ?: if (!BannerFragment.isPolymorphic(classifierAsClass)) {
                        null
                    } else {
                        PolymorphicBinding(classifierAsClass)
                    }
                } else {
                    cls
                }
            }
            if (s == null) {
                return null
            }
            return if (isMarkedNullable) (s as KSerializer<Any>).nullable else s
        }
        return binding
    }

    /**
     * Calls fn with t1 first and t second, and wraps anything it throws in
     * ResultActionRunnable(false, e). A COROUTINE_SUSPENDED result is returned unchanged.
     * Otherwise the result goes through t.complete. PENDING is reported as COROUTINE_SUSPENDED, a
     * ResultActionRunnable has its cause thrown, and any other value is unboxed with
     * Coroutines.unbox and returned.
     */
    @JvmStatic
    fun runCoroutine(t: ItemClickListener, t1: ItemClickListener, fn: Function2<ItemClickListener, ItemClickListener, Any?>): Any? {
        var result = try {
            fn.invoke(t1, t)
        } catch (e: Throwable) {
            ResultActionRunnable(false, e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        var marker = t.complete(result)
        if (marker === Coroutines.PENDING) {
            marker = COROUTINE_SUSPENDED
        } else if (marker is ResultActionRunnable) {
            throw marker.cause
        } else {
            marker = Coroutines.unbox(marker)
        }
        return marker
    }

    /**
     * The size check comes first, so a length mismatch returns false without reading the array.
     * Elements are compared with ==, that is with equals. For example, array [x, a, b] with offset
     * 1, length 2 and list [a, b] gives true. The caller must keep offset + length within the
     * array.
     */
    @JvmStatic
    fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, collection: List<*>): Boolean {
        return length == collection.size && (0 until length).all { array[offset + it] == collection[it] }
    }

    /**
     * Nulls the half-open range from fromIndex up to toIndex (exclusive). Equal indices change
     * nothing.
     */
    @JvmStatic
    fun clearArrayRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
        (fromIndex until toIndex).forEach { array[it] = null }
    }

    /**
     * Formats length elements starting at offset as "[a, b]". The builder is presized at three
     * characters per element plus two for the brackets. An element that is the owner collection
     * itself is written as "(this Collection)", so a collection that contains itself does not
     * recurse while it is printed.
     */
    @JvmStatic
    fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: Collection<*>?): String {
        val sb = StringBuilder(length * 3 + 2)
        sb.append("[")
        for (index in 0 until length) {
            if (index > 0) {
                sb.append(", ")
            }
            val obj = array[offset + index]
            if (obj === owner) {
                sb.append("(this Collection)")
            } else {
                sb.append(obj)
            }
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Reads an escape-coded value: width1 bits first, and only when every one of those bits is 1
     * is a width2 field added. When that field is also all ones, a width3 field is added too. With
     * widths 5, 8 and 16, raw fields 31 then 10 give 41. Each width must be at most 31, and the
     * checked sum of the two masks plus 2^width3 throws ArithmeticException if it could overflow
     * an Int. Running out of bits at any stage returns -1.
     */
    @JvmStatic
    fun readVarBits(bits: ParsableBitArray, width1: Int, width2: Int, width3: Int): Int {
        Assertions.checkArgument(maxOf(maxOf(width1, width2), width3) <= 31)
        val mask1 = (1 shl width1) - 1
        val mask2 = (1 shl width2) - 1
        BitMath.checkedAdd(BitMath.checkedAdd(mask1, mask2), 1 shl width3)
        if (bits.bitsLeft() < width1) {
            return -1
        }
        var value = bits.readBits(width1)
        if (value == mask1) {
            if (bits.bitsLeft() < width2) {
                return -1
            }
            val next = bits.readBits(width2)
            value += next
            if (next == mask2) {
                if (bits.bitsLeft() < width3) {
                    return -1
                }
                value += bits.readBits(width3)
            }
        }
        return value
    }

    @JvmStatic
    fun parseFrameHeader(bits: ParsableBitArray) {
        // Type mode 0 just skips six bits. For the other modes a count is read and one is added to
        // it, so a -1 from readVarBits becomes 0 entries. Mode 1 skips seven bits per entry, mode
        // 3 reads nothing past the count, and mode 2 walks the entries one by one.
        val typeMode = bits.readBits(2)
        var bitLimit = 6
        if (typeMode == 0) {
            bits.skipBits(6)
            return
        }
        var bitLimit2 = 5
        val mbCols = readVarBits(bits, 5, 8, 16) + 1
        if (typeMode == 1) {
            bits.skipBits(mbCols * 7)
        } else if (typeMode == 2) {
            // The flag picks both the scale and the field widths: when set, the scale is 1 and the
            // widths are 7 and 8; when clear, the scale is 5 and the widths are 5 and 6.
            val useAbsoluteRef = bits.readBit()
            val scale = if (useAbsoluteRef) 1 else 5
            if (useAbsoluteRef) {
                bitLimit2 = 7
            }
            if (useAbsoluteRef) {
                bitLimit = 8
            }
            var index = 0
            while (index < mbCols) {
                val mv: Int
                // A set leading bit means seven more bits are skipped and the value is taken as 0.
                if (bits.readBit()) {
                    bits.skipBits(7)
                    mv = 0
                } else {
                    // The second field is read only when the 2-bit value is 3, because &&
                    // short-circuits. One extra bit follows only when that scaled field is
                    // non-zero.
                    if (bits.readBits(2) == 3 && bits.readBits(bitLimit2) * scale != 0) {
                        bits.skipBit()
                    }
                    // With scale 5, a raw 36 gives 180. Like 0, that value takes neither this
                    // extra bit nor the extra-entry bit below.
                    mv = bits.readBits(bitLimit) * scale
                    if (mv != 0 && mv != 180) {
                        bits.skipBit()
                    }
                    bits.skipBit()
                }
                // A set bit after a value other than 0 or 180 makes the loop skip one further
                // entry, so index advances by two.
                if (mv != 0 && mv != 180 && bits.readBit()) {
                    index++
                }
                index++
            }
        }
    }

    /**
     * Skips a fixed 11 bits, then reads two presence flags that add 5 and 6 more bits. The total
     * consumed is 13 to 24 bits, and the order of the reads is fixed by the bitstream layout.
     */
    @JvmStatic
    fun skipHeaderFlags(bits: ParsableBitArray) {
        bits.skipBits(3)
        bits.skipBits(8)
        val hasFirst = bits.readBit()
        val hasSecond = bits.readBit()
        if (hasFirst) bits.skipBits(5)
        if (hasSecond) bits.skipBits(6)
    }
}
