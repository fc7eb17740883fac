/*
 * Static helpers for an Android browser app, held in the companion of an abstract
 * RequestProcessor, so every call goes through the class and not an instance. Two pieces of
 * companion state are shared: a hex lookup table that writeLongBytes reads, and a set of accepted
 * event names that validateEventName reads and fills under a lock. setupShortcuts builds each
 * launcher entry through createShortcut and then stores a flag in MmkvStore, so later calls return
 * early. loadImage decides between a direct bitmap or resource, a placeholder, or a Glide request
 * before attaching any request to the view.
 */
package app.util3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import app.browser.ads.MmkvStore
import app.crash.CrashGuard
import app.data.DispatchingCallback
import errors.ErrorReporter
import app.events.EventRule
import app.page.load.ImageLoadListener
import browse.BrowsePhotoState
import app.util2.AppUtils as AppState
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import com.facebook.FacebookException
import com.google.android.gms.common.Feature
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import androidx.camera.core.impl.RequestProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import focus.FocusTag as ViewTag
import java.util.Locale
import org.json.JSONObject

abstract class AppUtils : RequestProcessor {
    companion object {
        /** Each byte's two lower-case hex digits, the first in bits 8-15 and the second in bits 0-7. */
        private val HEX_PAIRS = IntArray(256) { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 15].code }

        /** The event names that passed the check. */
        private val validatedEventNames = HashSet<String>()

        /**
         * Empties the caller's list in place and returns a separate, new empty list, not the one
         * that was passed in.
         */
        @JvmStatic
        fun clearList(list: ArrayList<Any>): ArrayList<Any> {
            list.clear()
            return ArrayList()
        }

        /**
         * Writes SQL-style bind markers separated by commas, so 3 gives "?,?,?"; zero or a
         * negative count appends nothing.
         */
        @JvmStatic
        fun appendPlaceholders(numElements: Int, sb: StringBuilder) {
            for (i in 0..numElements - 1) {
                sb.append("?")
                if (i < numElements - 1) {
                    sb.append(",")
                }
            }
        }

        /**
         * An index outside the string throws StringIndexOutOfBoundsException before the hyphen
         * test can run.
         */
        @JvmStatic
        fun checkHyphenAt(index: Int, q: String) {
            if (q[index] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '" + q[index] + '\'')
            }
        }

        /**
         * Each top-level key becomes one EventRule; for example {"buy":{"k":"a,b","v":"x"}} adds
         * EventRule("buy", ["a","b"], "x").
         */
        @JvmStatic
        fun registerEntries(json: JSONObject) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val _v = json.optJSONObject(key)
                if (_v == null) continue
                // A value that is not a JSON object, or whose "k" is missing or empty, is skipped;
                // a missing "v" becomes an empty string.
                val keys = _v.optString("k")
                val v = _v.optString("v")
                if (keys.length == 0) {
                    continue
                }
                val list = keys.split(",")
                EventRule.rules().add(EventRule(key, list, v))
            }
        }

        /**
         * Uses the same string for the short and long label, and the shortcut's intent opens
         * InitActivity carrying the given type.
         */
        @JvmStatic
        fun createShortcut(context: Context, id: String, label: Int, res: Int, type: Int): ShortcutInfo {
            val name = context.getString(label)
            return ShortcutInfo.Builder(context, id)
                .setShortLabel(name)
                .setLongLabel(name)
                .setIcon(Icon.createWithResource(context, res))
                .setIntent(
                    Intent(context, InitActivity::class.java).apply {
                        action = "SHORTCUTS_ACTIqON"
                        putExtra("KEY_NOTIFY_TYPE", type)
                        putExtra("KEY_NOTIFY_FROM", 3)
                    }
                ).build()
        }

        /**
         * Runs block on executor and settles the future with its result or with any Throwable it
         * throws, Errors included.
         */
        @JvmStatic
        fun launchFuture(
            executor: Executor,
            debugTag: String,
            block: () -> Any?
        ) = CallbackToFutureAdapter.getFuture<Any?> { completer ->
            // A cancelled future does not run the block.
            val cancelled = AtomicBoolean(false)
            // Runnable::run runs the listener directly on the thread that cancels, so the flag is
            // set before cancel returns.
            completer.addCancellationListener({ cancelled.set(true) }, Runnable::run)
            executor.execute {
                // A cancel that arrives after this check does not stop block; its later result is
                // simply not delivered to the cancelled future.
                if (cancelled.get()) return@execute
                try {
                    completer.set(block())
                } catch (t: Throwable) {
                    completer.setException(t)
                }
            }
            // CallbackToFutureAdapter uses the resolver's return value only as a debug label in
            // the future's toString.
            debugTag
        }

        // Writes each byte from index 7 - start down to 8 - end as two hex characters
        @JvmStatic
        fun writeLongBytes(
            i: Long,
            buf: ByteArray,
            pos: Int,
            start: Int,
            end: Int
        ) {
            // Writes 2 * (shift - v + 1) bytes into buf from pos, so the caller must leave that
            // much room.
            var index = pos
            var shift = 7 - start
            val v = 8 - end
            // If end is too small relative to start, v exceeds shift and nothing is written.
            if (v <= shift) {
                while (true) {
                    // shift counts bytes from the least significant end, so shift shl 3 is the bit
                    // offset; for i = 0x1234, start 6 and end 8, shift runs 1 then 0 and writes
                    // "1234".
                    val l = ((i shr (shift shl 3)) and 0xffL).toInt()
                    val b = HEX_PAIRS[l]
                    buf[index] = (b shr 8).toByte()
                    buf[index + 1] = b.toByte()
                    index += 2
                    if (shift == v) return
                    shift--
                }
            }
        }

        /**
         * Returns null without touching the activity when CrashGuard already tracks this class.
         */
        @JvmStatic
        fun getRootView2(activity: Activity?): View? {
            // Ordinary exceptions are swallowed quietly, while any other Throwable is passed to
            // CrashGuard before null is returned.
            if (CrashGuard.isTracked(AppUtils::class.java)) {
                return null
            }
            return try {
                activity?.window?.decorView?.rootView
            } catch (e: Exception) {
                null
            } catch (t: Throwable) {
                CrashGuard.reportCrash(AppUtils::class.java, t)
                null
            }
        }

        /**
         * A guess from build properties: any single match among these prefixes or substrings
         * counts as an emulator.
         */
        @JvmStatic
        fun isEmulator(): Boolean {
            return Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk" == Build.PRODUCT
        }

        /**
         * Only one of bitmap, resource id or url is shown; the placeholder comes from placeholder,
         * then placeholderId loaded through the application context, then placeholderColor.
         */
        @JvmStatic
        fun loadImage(
            imageView: ImageView,
            url: Any?,
            placeholder: Drawable?,
            placeholderId: Int?,
            placeholderColor: Int?,
            bitmap: Bitmap?,
            i: Int?,
            animate: Boolean?,
            width: Int?,
            height: Int?,
            source: Transformation<Bitmap>?,
            block: ((Any?) -> Unit)?
        ) {
            val context = imageView.context
            // A destroyed Activity returns early so that no Glide request is started for it.
            if (context is Activity && context.isDestroyed) return

            // Precedence is bitmap, then resource id, then url; the first one present wins, and
            // a bitmap or resource id drops any earlier Glide request before being set directly.
            bitmap?.let {
                Glide.with(imageView).clear(imageView)
                imageView.setImageBitmap(it)
                return
            }

            i?.let {
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(it)
                return
            }

            val drawable = placeholder ?: if (placeholderId != null) {
                ContextCompat.getDrawable(AppState.getAppContext(), placeholderId)
            } else {
                placeholderColor?.let {
                    ColorDrawable(it)
                }
            }
            (ViewUtils.getTags(imageView).get(R.id._R_id_image_loader_5) as? ViewTag)?.value.let {
                // Drops the loader tag when it belongs to a different url; a missing tag counts as
                // null, so any non-null url clears the slot.
                if (it != url) {
                    ViewUtils.getTags(imageView).put(R.id._R_id_image_loader_5, null)
                }
            }
            val current = DispatchingCallback(7, block, imageView, url)

            // Optional behaviours that this entry point always leaves off
            val enableAnimation: Boolean? = null
            val clearOnDetach: Boolean? = null

            var requestBuilder: RequestBuilder<Drawable>? = null
            // null, "", 0 and Uri.EMPTY all count as no image, so the view is cleared and shows
            // only the placeholder.
            if (url != null && (url as? String) != "" && (url as? Int) != 0 && (url as? Uri) != Uri.EMPTY) {
                val options = if (source != null) {
                    // With animate set, CenterCrop runs after the caller's transformation.
                    if (animate == true) {
                        RequestOptions().placeholder(drawable).priority(Priority.NORMAL).transform(source, CenterCrop())
                    } else {
                        RequestOptions().placeholder(drawable).priority(Priority.NORMAL).transform(source)
                    }
                } else {
                    RequestOptions().placeholder(drawable).priority(Priority.NORMAL)
                }
                var m0 = Glide.with(imageView).load(url).apply(options)
                if (enableAnimation == true) {
                    m0 = m0.dontTransform()
                }
                if (enableAnimation == true) {
                    m0 = m0.transition(DrawableTransitionOptions().crossFade(300))
                }
                m0 = m0.listener(ImageLoadListener(current, 1))
                requestBuilder = m0
            } else {
                Glide.with(imageView).clear(imageView)
                imageView.setImageDrawable(drawable)
            }

            // Glide's single-argument override sets both sides, so passing only width 200 requests
            // a 200 by 200 image; with no url the builder is null and this is skipped.
            if (width != null && height != null) {
                requestBuilder = requestBuilder?.override(width, height)
            } else if (width != null) {
                requestBuilder = requestBuilder?.override(width)
            } else if (height != null) {
                requestBuilder = requestBuilder?.override(height)
            }
            val target = requestBuilder?.into(imageView)
            if (clearOnDetach == true) {
                target?.clearOnDetach()
            }
        }

        @JvmStatic
        fun startAudioActivity(
            context: Context,
            videoPath: String,
            info: BrowsePhotoState,
            seek: Long,
            tag: String?,
            folder: String?,
            playlist: Boolean
        ) {
            // The extras are read by BrowseAudioActivity under these exact keys, so renaming one
            // breaks that lookup.
            context.startActivity(
                Intent(context, BrowseAudioActivity::class.java).apply {
                    putExtra("videoPath", videoPath)
                    putExtra("data", info)
                    putExtra("seek", seek)
                    putExtra("KEY_TAG", tag)
                    putExtra("KEY_FOLDER", folder)
                    putExtra("KEY_PLAYLIST", playlist)
                }
            )
        }

        /**
         * Finds the latest end time, duration plus start delay; for A with 300 ms and a 100 ms
         * delay and B with 200 ms, it gets 400 ms.
         */
        @JvmStatic
        fun playAnimatorsTogether(animatorSet: AnimatorSet, arrayList: ArrayList<Animator>) {
            var longestAnimationDelay = 0L
            for (i in 0..arrayList.size - 1) {
                val animator = arrayList[i]
                longestAnimationDelay = Math.max(longestAnimationDelay, animator.getDuration() + animator.startDelay)
            }

            // A ValueAnimator from 0 to 0 changes no value; it only adds a member that runs for
            // that longest span.
            val anim = ValueAnimator.ofInt(0, 0)
            anim.duration = longestAnimationDelay
            // Modifies the caller's list, so the filler animator stays in it at index 0
            // afterwards.
            arrayList.add(0, anim)
            animatorSet.playTogether(arrayList)
        }

        /**
         * A null id and an id of 0 both clear the drawable.
         */
        @JvmStatic
        fun setImageResourceOrClear(
            imageView: ImageView,
            imageResId: Int?
        ) {
            if (imageResId == null || imageResId == 0) {
                imageView.setImageDrawable(null)
            } else {
                imageView.setImageResource(imageResId)
            }
        }

        /**
         * colorResId is a color resource id, resolved through the context; SRC_IN replaces the
         * drawable's colors but keeps its alpha shape.
         */
        @JvmStatic
        fun setTintColor(
            imageView: ImageView,
            colorResId: Int?
        ) {
            if (colorResId == null || colorResId == 0) {
                imageView.clearColorFilter()
            } else {
                imageView.setColorFilter(
                    imageView.context.getColor(colorResId),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        /**
         * Runs at most once successfully: the stored flag is set only after setDynamicShortcuts
         * returns, so a failure leaves it unset and the next call tries again.
         */
        @JvmStatic
        fun setupShortcuts(context: Context?) {
            if (MmkvStore.getBoolean("kikdddavkaehf", false)) {
                return
            }
            // A null context falls back to the application object.
            val context = context ?: AppState.application
            try {
                val list = arrayListOf<ShortcutInfo>()
                list.add(
                    createShortcut(context,
                        id = "HB_doc3_search",
                        label = R.string.browsesearchtitle2,
                        res = R.drawable._en_b_docsearch,
                        type = 410
                    )
                )
                list.add(createShortcut(context,
                    id = "HB_AI_Tools",
                    label = R.string.aitools,
                    res = R.drawable._b_main_aitools,
                    type = 409
                ))
                list.add(
                    createShortcut(context,
                        id = "HB_WJ",
                        label = R.string.browseexit2,
                        res = R.drawable._en_b_wenjian_1,
                        type = 411
                    )
                )
                list.add(
                    createShortcut(context,
                        id = "HB_touch_uninstall",
                        label = R.string.filmstrip2,
                        res = R.drawable._secret_uninstall,
                        type = 413
                    )
                )
                (context.getSystemService(ShortcutManager::class.java)!!)
                    .setDynamicShortcuts(list)
                // A missing ShortcutManager throws at the !! above, so the flag stays unset and
                // the error goes to ErrorReporter.
                MmkvStore.put(true, "kikdddavkaehf")
            } catch (t: Throwable) {
                ErrorReporter.report(t)
            }
        }

        /**
         * Resolves attr against the platform Animation_Activity style, not the current theme.
         */
        @JvmStatic
        fun Context.getResourceIdFromAttr(attr: Int): Int =
            obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr)).run {
                // Returns -1 when the attribute has no resource, and recycles the TypedArray after
                // reading it.
                getResourceId(0, -1).also { recycle() }
            }

        /**
         * Gives CSS rgba text with alpha scaled to 0 to 1, so 0x80FF0000 yields
         * "rgba(255,0,0,0.502)"; Locale.US keeps the decimal point a dot.
         */
        @JvmStatic
        fun colorToRgba(color: Int): String =
            String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )

        /**
         * Throws FacebookException for an empty name, a name over 40 characters, or one that fails
         * the pattern below.
         */
        @JvmStatic
        fun String.validateEventName() {
            // The length test always runs, even for names already in the set.
            if (isEmpty() || this.length > 40) {
                throw FacebookException(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        this,
                        40
                    )
                )
            }
            // Names that already passed the check are remembered
            val validated = validatedEventNames
            // The lookup and the later add are separate locked sections, so two threads may both
            // check the same new name; the set keeps only one copy.
            val contains = synchronized(validated) {
                validated.contains(this)
            }
            if (!contains) {
                // The first character must be a letter, digit or underscore, and later ones may
                // also be space or hyphen, so "add_to cart" passes and "-x" fails.
                if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").matches(this)) {
                    throw FacebookException(
                        String.format(
                            "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                            this
                        )
                    )
                }
                synchronized(validated) {
                    validated.add(this)
                }
            }
        }

        /**
         * Lists the optional ML Kit modules the recognizer needs; a thick client bundles its model
         * and needs none.
         */
        @JvmStatic
        fun TextRecognizerOptionsInterface.getRequiredFeatures(): Array<Feature> {
            if (getIsThickClient()) {
                return OptionalModuleUtils.EMPTY_FEATURES
            }
            // Options 6, 7 and 8 share the common OCR feature, and any value not listed gets the
            // general OCR feature.
            return when (getLoggingLanguageOption()) {
                2 -> arrayOf(OptionalModuleUtils.FEATURE_OCR_CHINESE)
                5 -> arrayOf(OptionalModuleUtils.FEATURE_OCR_KOREAN)
                4 -> arrayOf(OptionalModuleUtils.FEATURE_OCR_JAPANESE)
                3 -> arrayOf(OptionalModuleUtils.FEATURE_OCR_DEVANAGARI)
                6, 7, 8 -> arrayOf(OptionalModuleUtils.FEATURE_OCR_COMMON)
                else -> arrayOf(OptionalModuleUtils.FEATURE_OCR)
            }
        }
    }

    /**
     * The only abstract member, which every concrete subclass must supply; none of the companion
     * helpers call it.
     */
    abstract fun process(todos: List<*>, sub: RequestProcessor.Callback): Int
}
