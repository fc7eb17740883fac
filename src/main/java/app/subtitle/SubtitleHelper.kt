/*
 * Collects static helpers and one class that implements many factory and callback interfaces. The
 * static helpers detect and cache the colors of the system notification template, open the web
 * page screen, start Firebase messaging and send a tag upstream. The instance methods act as a
 * subtitle parser factory for nine MIME types. supportsFormat, getCueReplacementBehavior and
 * create accept the same set, and the last two throw for anything else, so callers should check
 * support first. The constructor's type value picks what createComponent builds and how zza
 * converts its input. The remaining overrides wrap a ByteBuffer as a media source, build a Glide
 * request manager or create a data-binding reference.
 */
package app.subtitle

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.binding.ComponentFactory
import app.binding.ReferenceHolder
import app.binding.ReferenceResult
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.RequestManager as AppRequestManager
import app.browser.ads.ToastHelper
import app.chat.client.ClientConfig
import app.chat.client.ClientHandler
import app.chat.manager.PoolConfig
import app.chat.manager.PoolManager
import app.chat.pool.CacheFactory
import app.chat.pool.CacheStore
import com.google.mlkit.common.sdkinternal.ExecutorSelector
import com.google.mlkit.common.sdkinternal.SharedPrefManager
import app.chat.result.ResultFactory
import app.component.ComponentRegistrar2
import com.google.firebase.components.ComponentContainer
import app.context.ContextAware
import app.data.TaskHolder
import app.datasource.ByteBufferDataSource
import app.metadata.MetadataFactory
import errors.ErrorReporter
import androidx.media3.extractor.text.SubtitleParser.Factory as SubtitleFactory
import androidx.media3.common.Format
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import com.google.common.base.Supplier
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerTreeNode
import app.listener.ChangeListener
import androidx.media3.extractor.text.DefaultSubtitleParserFactory as SubtitleParserFactory
import app.data.remote.NotifyRequest
import app.data.remote.RequestHelper
import app.notification.NotificationStyle
import app.ocr.ContentBlock
import app.ocr.ContentSource
import java.util.zip.ZipEntry
import com.bumptech.glide.load.Option.CacheKeyUpdater
import androidx.media3.extractor.text.SubtitleParser as SubtitleDecoder
import androidx.media3.extractor.text.dvb.DvbParser as DvbSubtitleDecoder
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser as Mp4VttSubtitleDecoder
import androidx.media3.extractor.text.webvtt.WebvttParser
import androidx.media3.extractor.text.ssa.SsaParser as SsaSubtitleDecoder
import androidx.media3.extractor.text.subrip.SubripParser as SubripSubtitleDecoder
import androidx.media3.extractor.text.ttml.TtmlParser as TtmlSubtitleDecoder
import androidx.media3.extractor.text.tx3g.Tx3gParser as Tx3gSubtitleDecoder

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj
import com.google.firebase.messaging.FirebaseMessaging
import com.tools.web.hi.browser.receiver.FirebaseCMService
import com.tools.web.hi.browser.ui.web.WebViewActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import java.util.Stack

/**
 * A single type field steers createComponent and zza, while every other override ignores it, so
 * one class can serve as each of these factories at once.
 */
class SubtitleHelper(val type:Int) : SubtitleFactory,ContextAware,ComponentRegistrar2,
    ComponentFactory, MetadataFactory,RequestManagerFactory,zzu, CacheKeyUpdater<Any>, ChangeListener,
    Supplier<Any> {
    /**
     * Shared helpers plus the cached notification style that getInstance fills on first use.
     */
    companion object {
        @JvmStatic
        fun initFirebaseMessaging() {
            try {
                // Starts the asynchronous token fetch; the null check covers getInstance or token
                // yielding nothing.
                val tokenTask = FirebaseMessaging.getInstance()?.token
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener { }
                }

                // A new job is launched only when none exists or the previous one is no longer
                // active; isActive != true also covers a null job, so repeated calls never run two
                // at once.
                if (FirebaseCMService.pendingJob == null || FirebaseCMService.pendingJob?.isActive != true) {
                    FirebaseCMService.pendingJob = FirebaseCMService.scope.launch {
                    }
                }
        } catch (e: Throwable) {
            // Any failure, including Firebase not being set up, is reported and not rethrown.
            ErrorReporter.report(e)
        }
    }

    @JvmStatic
    fun isNotClassFile(entry: ZipEntry): Boolean {
        // Case-insensitive suffix test, so "A.CLASS" gives false and "a.txt" gives true.
        return !entry.name.endsWith(".class", ignoreCase = true)
    }

    @JvmStatic
    suspend fun uploadPendingLogs(tag: String) {
        // Wraps building and collecting the flow, so a failure to get the service is swallowed
        // like a failed request.
        runCatching {
            // flowOn moves the upstream request onto the IO dispatcher; catch drops upstream
            // errors and collect only drives the flow to completion.
            RequestHelper.getService().notifyToken(NotifyRequest(tag))
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { }
        }
    }

        @JvmStatic
        fun logEvent(tag:String?) {
            // Null or empty tags send nothing.
            if (tag.isNullOrEmpty()) return
            // Runs in the application-wide scope, so the upload does not depend on the caller's
            // lifecycle.
            ToastHelper.appScope.launch { uploadPendingLogs(tag) }
        }

        /**
         * Finds the title and text colors of the system notification template,
         * trying the rendered template first, then known ids, then any TextView,
         * and finally fixed dark colors.
         */
        @SuppressLint("PrivateApi")
        @JvmStatic
        fun detectNotificationStyle(context: Context): NotificationStyle {
            val applicationContext = context.applicationContext
            // The style object collects the outcome; method names the stage that produced it, and
            // each stage below overwrites it before trying.
            val cdl = NotificationStyle(applicationContext)
            val builder = Notification.Builder(applicationContext)
            // Placeholder texts let the rendered template reveal which TextViews hold the title
            // and the body.
            builder.setContentTitle("fakeContentTitle")
                .setContentText("fakeContentText")
                .setTicker("fackTicker")
            // May return null, which skips stages one and two.
            val customView = builder.createContentView()
            cdl.method = "ByText"
            var found = false
            val determined: Boolean = if (customView != null) {
                try {
                    var titleTv: TextView? = null
                    var textTv: TextView? = null
                    // Stage one: inflates the template into a throwaway FrameLayout and walks it
                    // depth-first with an explicit stack.
                    val view = customView.apply(applicationContext, FrameLayout(applicationContext))
                    val find = Stack<View>().apply { push(view) }
                    while (find.isNotEmpty()) {
                        val v = find.pop()
                        if (v is TextView) {
                            val t = v.text
                            // A later TextView with the same placeholder overwrites an earlier
                            // match; the else keeps one view from counting as both.
                            if (TextUtils.equals("fakeContentTitle", t)) titleTv = v
                            else if (TextUtils.equals("fakeContentText", t)) textTv = v
                            // Stops as soon as both placeholders are found, leaving unvisited
                            // views on the stack.
                            if (titleTv != null && textTv != null) break
                        }
                        if (v is ViewGroup) {
                            for (i in 0 until v.childCount) {
                                find.push(v.getChildAt(i))
                            }
                        }
                    }
                    find.clear()
                    // Its Boolean result decides whether stages two to four run.
                    cdl.matches(titleTv, textTv)
                } catch (e: Throwable) {
                    // Any exception counts as a failed stage and falls through to the id lookup.
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
            val debug = cdl.debug
            if (!determined) {
                // Stage two: inflates the template's layout directly and looks up the title and
                // text views by id.
                cdl.method = "ById"
                val matchedById: Boolean = try {
                    val titleId = getResourceIdByName("title")
                    val textId = getResourceIdByName("text")
                    if (debug) {
                        Integer.toHexString(textId)
                    }
                    if (customView != null && customView.layoutId > 0) {
                        val root = LayoutInflater.from(applicationContext).inflate(customView.layoutId, null)
                        val titleTv = root.findViewById<View>(titleId) as? TextView
                        // A text id of 0 means no id was found, so the body view is passed as
                        // null.
                        val textTv = if (textId > 0) root.findViewById<View>(textId) as TextView else null
                        cdl.matches(titleTv, textTv)
                    } else {
                        false
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (!matchedById) {
                    // Stage three: takes the first TextView met and derives both colors from
                    // whether its color is light.
                    cdl.method = "ByAnyTextView"
                    if (customView != null) {
                        try {
                            if (customView.layoutId > 0) {
                                val root = LayoutInflater.from(applicationContext).inflate(customView.layoutId, null)
                                var anyTextView: TextView? = null
                                // Children are pushed in order and popped last-first, so the first
                                // TextView found comes from the last branches of the tree.
                                val find = Stack<View>().apply { push(root) }
                                while (find.isNotEmpty()) {
                                    val v = find.pop()
                                    if (v is TextView) {
                                        anyTextView = v
                                        break
                                    }
                                    if (v is ViewGroup) {
                                        for (i in 0 until v.childCount) {
                                            find.push(v.getChildAt(i))
                                        }
                                    }
                                }
                                find.clear()
                                if (anyTextView != null) {
                                    // A light text color picks one fixed pair; any other color
                                    // picks the pair that stage four also uses.
                                    if (isLightColor(anyTextView.textColors.defaultColor)) {
                                        cdl.titleColor = -1
                                        cdl.textColor = -6710887
                                    } else {
                                        cdl.titleColor = -570425344
                                        cdl.textColor = -1979711488
                                    }
                                    // Marks success so stage four is skipped; method stays
                                    // "ByAnyTextView".
                                    found = true
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    if (!found) {
                        // Stage four: with no template information, falls back to the same fixed
                        // pair as the non-light branch above.
                        cdl.method = "BySdkVersion"
                        cdl.titleColor = -570425344
                        cdl.textColor = -1979711488
                    }
                }
            }
            if (debug) {
                cdl.toString()
            }
            return cdl
        }

    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        // Sums the three channels; the next line rounds their mean to the nearest integer. For
        // example (127,128,128) sums to 383, and 383/3 + 0.5 = 128.17 becomes 128, which counts as
        // light.
        val avg = Color.red(color) + Color.green(color) + Color.blue(color)
        return (avg / 3.0f + 0.5f).toInt() >= 128
    }

    @JvmStatic
    fun isBelowAndroid10(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    // Looks the id up in the public system resources first, then in the hidden internal R class.
    @JvmStatic
    fun getResourceIdByName(name: String): Int {
        // getIdentifier returns 0 when the name is not found, which sends the lookup on to
        // reflection.
        val systemResId = Resources.getSystem().getIdentifier(name, "id", "android")
        if (systemResId > 0) return systemResId
        return try {
            val cls = Class.forName("com.android.internal.R\$id")
            val field = cls.getField(name)
            field.isAccessible = true
            // Static field, so no instance is needed; any failure returns 0, which callers treat
            // as no id.
            field.getInt(null)
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    fun openWebViewActivity(fragmentActivity: FragmentActivity,url:String?, index:Int=-1,time: Long?=null,key:String?=null,intercept:Boolean=false,autoClick: Boolean = false, fromShortcut: Boolean = false) {
        // A page opened from a home shortcut says so to the page screen.
        val from = if (fromShortcut) "shortcut" else null
        // From API 31 on, every caller starts the page for result with request code 100.
        if (Build.VERSION.SDK_INT >= 31) {
            val intent = Intent(fragmentActivity, WebViewActivity::class.java)
            intent.putExtra("dfsgiweht", url)
            intent.putExtra("dzt4hiqt", index)
            time?.let {
                // Time and key are added only when given, so the receiver sees them as absent, not
                // null.
                intent.putExtra("slexeclas", it)
            }
            key?.let { intent.putExtra("klnwerlkwe", it) }

            intent.putExtra("nsklejrlwar", intercept)
            intent.putExtra("ikladijoiajawsdaaebkuc", autoClick)
                from?.let { intent.putExtra(WebViewActivity.EXTRA_FROM, it) }

            fragmentActivity.startActivityForResult(intent, 100)
        } else {
            // Below API 31, a page screen opening another page starts it without expecting a
            // result; other callers use request code 100. The extras are identical on all three
            // paths.
            if (fragmentActivity is WebViewActivity) {
                val intent = Intent(fragmentActivity, WebViewActivity::class.java)
                intent.putExtra("dfsgiweht", url)
                intent.putExtra("dzt4hiqt", index)
                time?.let {
                    intent.putExtra("slexeclas", it)
                }
                key?.let { intent.putExtra("klnwerlkwe", it) }

                intent.putExtra("nsklejrlwar", intercept)
                intent.putExtra("ikladijoiajawsdaaebkuc", autoClick)
                from?.let { intent.putExtra(WebViewActivity.EXTRA_FROM, it) }
                fragmentActivity.startActivity(intent)
            } else {
                val intent = Intent(fragmentActivity, WebViewActivity::class.java)
                intent.putExtra("dfsgiweht", url)
                intent.putExtra("dzt4hiqt", index)
                time?.let {
                    intent.putExtra("slexeclas", it)
                }
                key?.let { intent.putExtra("klnwerlkwe", it) }

                intent.putExtra("nsklejrlwar", intercept)
                intent.putExtra("ikladijoiajawsdaaebkuc", autoClick)
                from?.let { intent.putExtra(WebViewActivity.EXTRA_FROM, it) }
                fragmentActivity.startActivityForResult(intent, 100)
            }

        }
    }

    /**
     * [openWebViewActivity] in the form compiled Java callers use: bit n of [mask] (from 2 on)
     * marks the n-th argument as not given, so it takes its default.
     */
    @JvmStatic
    fun openWebViewActivity(fragmentActivity: FragmentActivity, url: String?, index: Int, time: Long?, key: String?,
                            intercept: Boolean, autoClick: Boolean, mask: Int) {
        // Never passes fromShortcut, so these calls always take its default of false. Example: a
        // mask of 12 sets bits 4 and 8, so index becomes -1 and time null while key, intercept and
        // autoClick keep the given values.
        openWebViewActivity(
            fragmentActivity, url,
            if (mask and 4 != 0) -1 else index,
            if (mask and 8 != 0) null else time,
            if (mask and 16 != 0) null else key,
            if (mask and 32 != 0) false else intercept,
            if (mask and 64 != 0) false else autoClick,
        )
    }

    /**
     * Separate from getInstance, which neither reads nor writes this field.
     */
    @JvmStatic
    var instance: SubtitleHelper? = null

    /**
     * Filled by the first getInstance call and kept for the life of the process.
     */
    private var notificationStyle: NotificationStyle? = null

    /** The notification style, detected once ([detectNotificationStyle]) and kept. */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): NotificationStyle =
        notificationStyle ?: detectNotificationStyle(context).also { notificationStyle = it }
    }



    override fun onAttachContext(context: FragmentActivity?) {
    }

    /**
     * Covers the same nine MIME types as create and supportsFormat: bitmap and MP4-embedded
     * formats get 2, text formats get 1, and a null or other type throws.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        val mimeType: String? = format.sampleMimeType
        val replacementBehavior: Int
        when (mimeType) {
            "application/dvbsubs",
            "application/pgs",
            "application/x-mp4-vtt" -> {
                replacementBehavior = 2
            }
            "text/vtt" -> {
                replacementBehavior = 1
            }
            "application/x-quicktime-tx3g" -> {
                replacementBehavior = 2
            }
            "text/x-ssa" -> {
                replacementBehavior = 1
            }
            "application/vobsub" -> {
                replacementBehavior = 2
            }
            "application/x-subrip",
            "application/ttml+xml" -> {
                replacementBehavior = 1
            }
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }
        return replacementBehavior
    }

    /**
     * Maps each supported MIME type to its parser, passing the format's initialization data to
     * those that take it. PGS and VobSub both go to TaskHolder, one with the constant 4 and one
     * with the data. Any other type, or none, throws.
     */
    override fun create(format: Format): SubtitleDecoder {
        val mimeType: String? = format.sampleMimeType
        val initializationData = format.initializationData
        when (mimeType) {
            "application/dvbsubs" -> return DvbSubtitleDecoder(initializationData)
            "application/pgs" -> return TaskHolder(4)
            "application/x-mp4-vtt" -> return Mp4VttSubtitleDecoder()
            "text/vtt" -> return WebvttParser()
            "application/x-quicktime-tx3g" -> return Tx3gSubtitleDecoder(initializationData)
            "text/x-ssa" -> return SsaSubtitleDecoder(initializationData)
            "application/vobsub" -> return TaskHolder(initializationData)
            "application/x-subrip" -> return SubripSubtitleDecoder()
            "application/ttml+xml" -> return TtmlSubtitleDecoder()
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }


    }

    override fun build(
        glide: Glide,
        options: Lifecycle,
        target: RequestManagerTreeNode,
        context: Context,
    ): RequestManager {
        // Lets Glide's request manager retriever build request managers through this class.
        return AppRequestManager(glide,options,target,context)
    }

    override fun createComponent(container: ComponentContainer): Any? {
        // The container supplies each dependency by class. Type 8 yields ResultFactory, 9
        // CacheFactory, 12 SharedPrefManager built from the Context, 16 a ClientHandler wired with
        // config, executor and prefs, and any other value, including 21, a PoolManager.
        return when (type) {
            8->{
                val prefsStore = container.get(SharedPrefManager::class.java)
                ResultFactory()
            }
            9-> {
                val cacheStore = container.get(CacheStore::class.java)
                CacheFactory(0)
            }
            12-> {
                val context = container.get(Context::class.java)
                SharedPrefManager(context)
            }
            16-> {
                val clientConfig = container.get(ClientConfig::class.java)
                val executor = container.get(ExecutorSelector::class.java)
                val prefsStore = container.get(SharedPrefManager::class.java)
                ClientHandler(clientConfig, executor, prefsStore)
            }
            else-> {
                val poolConfig = container.get(PoolConfig::class.java)
                val executor = container.get(ExecutorSelector::class.java)
                PoolManager(poolConfig, executor)
            }


        }
    }

    override fun zza(input: Any?): Any? {
        // Type 21 reads a text-recognition region into a ContentBlock; every other type expects a
        // ContentSource. Both casts are non-null, so a null or wrong-typed input throws.
        return when (type) {
            21->{
                val firebaseVisionTableRegion = input as zzvj
                val block = ContentBlock(
                    firebaseVisionTableRegion.zzd(),
                    firebaseVisionTableRegion.zzc(),
                    firebaseVisionTableRegion.zze(),
                    ""
                )
                firebaseVisionTableRegion.zzb()
                firebaseVisionTableRegion.zza()
                block
            }
            else->{
                (input as ContentSource).toResult()
            }


        }

    }

    override fun createReference(
        binding: ViewDataBinding,
        index: Int,
        queue: ReferenceQueue<*>?,
    ): ReferenceResult {
        // Builds a holder for the binding slot and returns only its reference; the holder itself
        // is not kept here.
        return  ReferenceHolder(binding, index, queue).reference
    }

    @Throws(IOException::class)
    override fun setExtractorSource(
        extractor: MediaExtractor,
        value: Any?,
    ) {
        // The value must be a ByteBuffer or the cast throws; the extractor then reads media
        // straight from memory.
        val buffer = value as ByteBuffer
        extractor.setDataSource(ByteBufferDataSource(buffer))
    }

    override fun setRetrieverSource(
        retriever: MediaMetadataRetriever,
        value: Any?,
    ) {
        // Same ByteBuffer requirement as setExtractorSource, used here for metadata retrieval.
        val buffer = value as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(buffer))    }

    override fun update(
        bytes: ByteArray,
        value: Any,
        digest: MessageDigest,
    ) {
    }

    override fun get(): Any {
        // Every call returns a fresh default media3 parser factory.
        return SubtitleParserFactory()
    }

    override fun supportsFormat(format: Format): Boolean {
        val mimeType: String? = format.sampleMimeType
        // Objects.equals treats a null MIME type as unsupported, where create and
        // getCueReplacementBehavior would throw for it.
        return Objects.equals(mimeType, "text/x-ssa") ||
                Objects.equals(mimeType, "text/vtt") ||
                Objects.equals(mimeType, "application/x-mp4-vtt") ||
                Objects.equals(mimeType, "application/x-subrip") ||
                Objects.equals(mimeType, "application/x-quicktime-tx3g") ||
                Objects.equals(mimeType, "application/pgs") ||
                Objects.equals(mimeType, "application/vobsub") ||
                Objects.equals(mimeType, "application/dvbsubs") ||
                Objects.equals(mimeType, "application/ttml+xml")
    }


}
