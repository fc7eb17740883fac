/*
 * Holds one object plus an int tag and a boolean flag, and lets the same class act in many roles:
 * ad and bottom-sheet callbacks, camera zoom settings, a text writer that escapes quoted strings,
 * a comma-joining visitor, a text-direction check, a beep player, a flag builder, a list of
 * pending capture results and a recycle dispatcher. Each constructor sets `kind` and fills `value`
 * with the object its role needs. Each method casts `value` to its own expected type without
 * checking `kind`, so calling a method meant for another role fails at the cast. The meaning of
 * `enabled` differs by role.
 */
package app.media

import androidx.lifecycle.lifecycleScope

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.SparseBooleanArray
import android.view.View
import androidx.fragment.app.FragmentManager
import app.adapters.FunctionAdapter
import app.ads.AdConstants
import app.ads.AdEventListener
import app.ads.AdListener
import app.ads2.Callback
import app.camera.CaptureSetup
import app.adapters.MultiCallback
import app.camera.RequestCallback
import app.camera.ZoomImpl
import app.checks.Asserts
import app.compat.CharacteristicsWrapper
import app.concurrent.PendingResult
import app.core.AccessManager
import app.listener.NativeAdListener
import app.coroutines.Coroutines as Launcher
import app.databinding.AdSheetBinding
import app.dialogs.DeepLinkDialogFragment
import app.escape.EscapeTables
import app.executors.ExecutorHolder
import app.flags.Flags
import app.functions.ResultMapper
import app.futures.CompletableResult
import holders.ValueHolder
import app.home.background.DeferredAction
import app.home.background.LaunchTask
import app.home.background.MainActivityAction
import app.home.background.MeViewModel
import app.json.TextBuffer
import errors.ErrorReporter
import app.model.LinkInfo
import app.options.Priority
import app.request.RequestOptions
import app.resources.ColorResolver
import app.schema.Element
import app.schema.ElementVisitor
import app.sheets.AdBottomSheet
import app.sheets.NativeAdBottomSheet
import app.sound.BeepCompletionListener
import app.sound.BeepErrorListener
import app.store.DialogState
import app.browser.ads.MmkvStore as Prefs
import app.support.Registry
import app.sync.ListFactory
import app.tasks.CompletedTask
import app.tasks.ListTask
import app.tasks.TaskUtils
import app.textdir.DirectionAlgorithm
import app.textdir.DirectionHeuristics
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.google.android.gms.internal.mlkit_vision_text_common.zzot
import com.google.android.gms.internal.mlkit_vision_text_common.zzou
import com.google.android.gms.internal.mlkit_vision_text_common.zzow
import com.google.android.gms.internal.mlkit_vision_text_common.zzru
import com.google.android.gms.internal.mlkit_vision_text_common.zztr
import com.google.android.gms.internal.mlkit_vision_text_common.zzub
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.journeyapps.barcodescanner.CaptureActivity
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.MeActivity
import java.io.IOException
import java.util.LinkedList
import java.util.Objects

class TaggedHolder : ElementVisitor, zzub, AdListener, AdEventListener, Callback, ZoomImpl {
    /**
     * Tag set by the constructor; only the ad callbacks branch on it, treating 10 as an
     * AdBottomSheet and every other value as a NativeAdBottomSheet.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Role object: a StringBuilder, SparseBooleanArray, TextBuffer, Range, Handler, Context, list
     * of results or an activity or sheet, depending on which constructor or caller set it.
     */
    @JvmField
    var value: Any? = null

    /**
     * Per-role flag: "next item is first" for visit, "frozen" for markKey/freeze, zoom-override
     * support for addRequestOption, fallback answer for isRtl, "recycle in progress" for dispatch,
     * "track results" for wrapCallback.
     */
    @JvmField
    var enabled: Boolean = false

    constructor(kind: Int, value: Any?, enabled: Boolean) {
        this.kind = kind
        this.value = value
        this.enabled = enabled
    }

    /**
     * Kind 3 holder read by zza: value is the zzou passed to zzru.zzb and the flag picks between
     * zzot.zzc and zzot.zzb.
     */
    constructor(isAudio: Boolean, segmentType: zzou) {
        this.kind = 3
        this.enabled = isAudio
        this.value = segmentType
    }

    /**
     * Kind 6 keeps only the listener as value; enabled stays false.
     */
    constructor(nativeAd: PAGNativeAd, adListener: NativeAdListener, s: String) {
        this.kind = 6
        this.value = adListener
    }

    /**
     * Kind 4 gets an empty SparseBooleanArray for markKey/freeze and 15 a Registry. Kind 16 leaves
     * value null, and 17 sets null and false explicitly. Every other kind, such as 0, gets a
     * main-looper Handler that dispatch posts to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> this.value = SparseBooleanArray()
            15 -> this.value = Registry(26)
            16 -> {}
            17 -> {
                this.value = null
                this.enabled = false
            }
            else -> this.value = Handler(Looper.getMainLooper(), MessageCallback(0))
        }
    }

    /**
     * Kind 5 writer; the write* methods append to this TextBuffer.
     */
    constructor(writer: TextBuffer) {
        this.kind = 5
        this.value = writer
        this.enabled = true
    }

    /**
     * Keeps the application context, not the activity, as the source playSound opens its raw
     * resource from.
     */
    constructor(context: CaptureActivity) {
        this.kind = 7
        this.enabled = true
        context.setVolumeControlStream(3)
        this.value = context.applicationContext
    }

    /**
     * Kind 12 zoom holder. value is the zoom-ratio Range, which can be null when the key is
     * absent, and getMinZoom/getMaxZoom then fail their casts.
     */
    constructor(cameraFeature: CharacteristicsWrapper) {
        this.kind = 12
        var hasManual = false
        this.enabled = false
        this.value =
            cameraFeature.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) as Range<*>?
        if (Build.VERSION.SDK_INT >= 34) {
            val holder = cameraFeature.toCameraCharacteristics()
            val key = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES
            val overrides = holder.get(key)
            if (overrides != null) {
                // enabled becomes true only if the device lists the zoom override among its
                // available overrides; an absent or empty array leaves it false.
                for (mode in overrides) {
                    if (mode == CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM) {
                        hasManual = true
                        break
                    }
                }
            }
        }
        this.enabled = hasManual
    }

    /**
     * Kind 18 result list; enabled decides whether wrapCallback records a future for each request.
     */
    constructor(enabled: Boolean) {
        this.kind = 18
        this.value = ListFactory.create()
        this.enabled = enabled
    }

    constructor(necessaryLazy: CaptureSetup, necessaryLazy1: ExecutorHolder) {
        this.kind = 13
        this.enabled = false
        this.value = ValueHolder(12)
    }

    /**
     * Kind 14; value may be null, in which case isRtl returns set for every valid input.
     */
    constructor(swipeDirection: DirectionAlgorithm, set: Boolean) {
        this.kind = 14
        this.kind = 14
        this.value = swipeDirection
        this.enabled = set
    }

    /**
     * Kind 2 joiner; enabled starts true so the first visit writes no separator.
     */
    constructor(isLenientJson: StringBuilder) {
        this.kind = 2
        this.value = isLenientJson
        this.enabled = true
    }

    override fun onCaptureResult(result: TotalCaptureResult) = Unit

    /**
     * Requires value to be a MeActivity. Passes true to showState().k when access is unlocked or
     * the flag is set, false otherwise.
     */
    override fun onAdFinished() {
        val key = AdConstants.KEY
        (this.value as MeActivity).let {
            if (AccessManager.get(it).isUnlocked()) {
                (it.getViewModel() as MeViewModel).showState().k(true)
            } else if (this.enabled) {
                (it.getViewModel() as MeViewModel).showState().k(true)
            } else {
                (it.getViewModel() as MeViewModel).showState().k(false)
            }
        }
    }

    /**
     * Closes the sheet unless it is already detached from its activity.
     */
    override fun onAdClosed() {
        when (kind) {
            10 -> {
                val sheet = value as AdBottomSheet
                if (!sheet.isDetached) {
                    sheet.close(true)
                }
            }

            else -> {
                val sheet = value as NativeAdBottomSheet
                if (!sheet.isDetached) {
                    sheet.close(true)
                }
            }
        }
    }

    /**
     * Appends value, preceded by ", " on every call but the first. Example: starting from an empty
     * builder, visits of 3, 5 and 7 give "3, 5, 7". The Element argument is not read.
     */
    override fun visit(
        writer: Element,
        value: Int
    ) {
        val first = enabled
        val builder = this.value as StringBuilder
        if (first) {
            enabled = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    /**
     * Lower bound of the zoom range, unboxed as Float.
     */
    override fun getMinZoom(): Float {
        return (this.value as Range<*>).lower as Float
    }

    override fun onAdClicked() = Unit

    override fun getMaxZoom(): Float {
        return (this.value as Range<*>).upper as Float
    }

    /**
     * Every request resets the zoom ratio to 1.0. When the device supports the zoom override and
     * runs API 34 or higher, the request also asks for that override.
     */
    override fun addRequestOption(options: RequestOptions) {
        val priority = Priority.REQUIRED
        options.put(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f)
        if (this.enabled) {
            if (Build.VERSION.SDK_INT >= 34) {
                options.put(
                    CaptureRequest.CONTROL_SETTINGS_OVERRIDE,
                    CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM)
            }
        }
    }

    /**
     * Requires value to be a MainActivity. Returns at once when the activity is busy or a dialog
     * is on screen. Otherwise it either shows the deep-link dialog once, or stores a pending
     * action and launches LaunchTask.
     */
    override fun onAdDismissed(clubId: Int) {
        val activity = this.value as MainActivity
        if (activity.isBusy()) {
            return
        }
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        val keepDefault = MainActivityAction(activity, 1)
        val linkEnabled = enabled
        val processFeedback = DeferredAction(0, activity, linkEnabled)

        // Do nothing while the dialog is already on screen
        val current = DialogState.dialog
        if (current != null) {
            val dialog = current.dialog
            if (dialog != null && dialog.isShowing) {
                return
            }
        }
        val initialized = Prefs.initialized
        // A stored count replaces DialogState.info; 5 is used if the key exists but holds no int.
        if (Prefs.containsKey("kilowhfjgaghdsg")) {
            val count = Prefs.getInt("kilowhfjgaghdsg", 5)
            DialogState.info = LinkInfo(count, null)
        }
        Objects.toString(DialogState.info)
        // The dialog path runs only while DialogState.shown is false and info has a positive
        // count. It sets shown in memory and in Prefs first, so later dismissals skip to the
        // launch path.
        if (!DialogState.shown) {
            val info = DialogState.info
            if (info != null && info.count() > 0) {
                DialogState.shown = true
                val shown: Boolean = true
                Prefs.put(shown, "ilhudfgzvvaefr")
                try {
                    val previous = DialogState.dialog
                    val previousDialog = previous?.dialog
                    // A new fragment is created only when no previous dialog is showing. Its two
                    // callbacks are wired before it becomes DialogState.dialog and is shown.
                    if (previous == null || previousDialog == null || !previousDialog.isShowing) {
                        val deepLinkDialogFragment = DeepLinkDialogFragment()
                        deepLinkDialogFragment.onAiCallback = keepDefault
                        deepLinkDialogFragment.onDismissCallback = processFeedback
                        DialogState.dialog = deepLinkDialogFragment
                        deepLinkDialogFragment.showSafely(supportFragmentManager)
                    }
                    DialogState.lastShown = shown
                    // After the dialog path, no pending action is created and no task is launched.
                    return
                } catch (e: Throwable) {
                    e.message
                }
            }
        }
        // Reached when no dialog was shown; the flag captured above goes both into the pending
        // action and into the DeferredAction built earlier.
        activity.pendingAction = activity.createPendingAction(linkEnabled)
        Launcher.launch(activity.lifecycleScope, null, null, LaunchTask(activity, null), 3)
    }

    /**
     * Shows the ad frame only when the sheet holds a native ad. With an ad the container gets a
     * resolved color, set only while the sheet has a context; without one it gets a drawable
     * background.
     */
    override fun onAdLoaded() {
        when (kind) {
            10 -> {
                (value as AdBottomSheet).let { sheet ->
                    if (sheet.isDetached) {
                        return
                    }
                    val hasAd = sheet.nativeAd != null
                    (sheet.binding!! as AdSheetBinding).flAd.visibility = if (hasAd) View.VISIBLE else View.GONE
                    if (hasAd) {
                        sheet.context?.let {
                            (sheet.binding!! as AdSheetBinding).container.setBackgroundColor(
                                ColorResolver.resolve(it, 2131099776)
                            )
                        }
                    } else {
                        (sheet.binding!! as AdSheetBinding).container.setBackgroundResource(2131231510)
                    }
                }
            }

            else -> {
                (value as NativeAdBottomSheet).let { sheet ->
                    if (sheet.isDetached) {
                        return
                    }
                    val hasAd = sheet.nativeAd != null
                    (sheet.binding!! as AdSheetBinding).flAd.visibility = if (hasAd) View.VISIBLE else View.GONE
                    if (hasAd) {
                        sheet.context?.let {
                            (sheet.binding!! as AdSheetBinding).container.setBackgroundColor(
                                ColorResolver.resolve(it, 2131099776)
                            )
                        }
                    } else {
                        (sheet.binding!! as AdSheetBinding).container.setBackgroundResource(2131231510)
                    }
                }
            }
        }
    }

    /**
     * Single use: a second call, or any call after clearFlag, fails requireState. The collected
     * array goes to Flags, and markKey is refused from then on.
     */
    fun freeze(): Flags {
        Asserts.requireState(!enabled)
        enabled = true
        return Flags(value as SparseBooleanArray)
    }

    /**
     * When enabled, a new RequestCallback's future is added to the holder's list so combineTasks
     * and cancelAll see it. A listener is attached on the direct executor, and the returned combo
     * callback forwards each event to both callbacks. When disabled, the caller's callback is
     * returned unchanged.
     */
    fun wrapCallback(callback: CameraCaptureSession.CaptureCallback): CameraCaptureSession.CaptureCallback {
        val frozen = this.enabled
        return if (frozen) {
            val requestCallback = RequestCallback(3)
            val tasks = this.value as MutableList<Any?>
            val halResult = requestCallback.future as CompletableResult
            tasks.add(halResult)
            val listener = com.applovin.impl.sdk.network.f_2(23, this, requestCallback, halResult)
            val executor = com.google.common.util.concurrent.MoreExecutors.directExecutor()
            halResult.delegate.addListener(listener, executor)
            val arr = listOf<CameraCaptureSession.CaptureCallback>(requestCallback, callback)
            androidx.camera.camera2.internal.Camera2CaptureCallbacks.createComboCallback(*arr.toTypedArray())
        } else {
            callback
        }
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    override fun onAdImpression() = Unit

    /**
     * When enabled and the sheet is attached, forces the sheet's bottom-sheet container open. A
     * missing view throws from !! and is reported rather than rethrown.
     */
    override fun onAdShow() {
        when (kind) {
            10 -> {
                val sheet = value as AdBottomSheet
                if (sheet.isDetached) {
                    return
                }
                if (enabled) {
                    try {
                        BottomSheetBehavior.from(sheet.dialog?.findViewById<View>(2131362688)!!)
                            .apply { state = BottomSheetBehavior.STATE_EXPANDED }
                    } catch (e: Throwable) {
                        ErrorReporter.report(e)
                    }
                }
            }
            else -> {
                val sheet = value as NativeAdBottomSheet
                if (sheet.isDetached) {
                    return
                }
                if (enabled) {
                    try {
                        BottomSheetBehavior.from(sheet.dialog?.findViewById<View>(2131362688)!!)
                            .apply { state = BottomSheetBehavior.STATE_EXPANDED }
                    } catch (e: Throwable) {
                        ErrorReporter.report(e)
                    }
                }
            }
        }
    }

    /**
     * Destroys the native ad and clears the field, so a later onAdLoaded on the same sheet hides
     * the ad frame.
     */
    override fun onDestroy() {
        when (kind) {
            10 -> {
                (value as AdBottomSheet).apply {
                    nativeAd?.destroy()
                    nativeAd = null
                }
            }
            else -> {
                (value as NativeAdBottomSheet).apply {
                    nativeAd?.destroy()
                    nativeAd = null
                }
            }
        }

    }

    /**
     * Adds [id] to the flags being built; not allowed once [freeze] has been called.
     */
    fun markKey(id: Int) {
        // SparseBooleanArray.append accepts keys in any order, and a repeated id simply stays
        // true.
        Asserts.requireState(!enabled)
        (value as SparseBooleanArray).append(id, true)
    }

    /**
     * Sets the flag, which for a flag builder makes markKey and freeze fail from now on.
     */
    fun clearFlag() {
        enabled = true
    }

    /**
     * Rejects a null text, a negative index or an index past the end. It then looks at characters
     * before index until the first strong one. Example: "abc" with index 3 stops at 'a' and
     * returns false. Text starting with a right-to-left letter returns true, and "123" or index 0
     * returns enabled.
     */
    fun isRtl(text: CharSequence?, index: Int): Boolean {
        if (text == null || index < 0 || text.length - index < 0) {
            throw IllegalArgumentException()
        }
        if ((value as DirectionAlgorithm?) == null) {
            return isEnabled()
        }
        // 0: right-to-left, 1: left-to-right, 2: no strong character seen yet
        var textDir = 2
        var i = 0
        while (i < index && textDir == 2) {
            val cc = Character.getDirectionality(text[i])
            val heuristic = DirectionHeuristics.DEFAULT
            textDir = when (cc) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            i++
        }
        // 0 maps to true and 1 to false; 2, where no strong character was found, falls back to
        // enabled.
        return if (textDir != 0) (if (textDir != 1) isEnabled() else false) else true
    }

    /**
     * Same effect as resetFlag.
     */
    fun disable() {
        this.enabled = false
    }

    fun resetFlag() {
        this.enabled = false
    }

    /**
     * Builds a new MediaPlayer on every call and plays a raw resource from the stored context at
     * one tenth volume. The descriptor is closed right after setDataSource. On IOException the
     * player is reset and released. On success it is left to the completion and error listeners.
     */
    fun playSound() {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        mediaPlayer.setOnCompletionListener(BeepCompletionListener())
        mediaPlayer.setOnErrorListener(BeepErrorListener())

        try {
            val afd: AssetFileDescriptor = (value as Context).resources.openRawResourceFd(2131886114)
            try {
                mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            } finally {
                afd.close()
            }
            mediaPlayer.setVolume(0.1f, 0.1f)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: IOException) {
            mediaPlayer.reset()
            mediaPlayer.release()
        }
    }

    /**
     * Writes the decimal text of the value, so -5 becomes "-5"; writeShort and writeInt do the
     * same through Long.
     */
    fun writeByte(v: Byte) {
        (value as TextBuffer).write(v.toLong().toString())
    }

    fun writeShort(v: Short) {
        (value as TextBuffer).write(v.toLong().toString())
    }

    fun writeInt(v: Int) {
        (value as TextBuffer).write(v.toLong().toString())
    }

    fun writeLong(v: Long) {
        (value as TextBuffer).write(v.toString())
    }

    /**
     * Reserves one slot at the current size, stores the char and advances size.
     */
    fun writeChar(v: Char) {
        val writer = value as TextBuffer
        writer.ensureCapacity(writer.size, 1)
        (writer.array as CharArray)[writer.size++] = v
    }


    /**
     * Fast path: writes the opening quote and copies the whole string after it, then scans for a
     * character whose marker entry is non-zero. If none is found, it closes the quote. Example:
     * "ab" at size 0 fills '"','a','b','"' and leaves size 4.
     */
    fun writeQuotedString(value: String) {
        val writer = this.value as TextBuffer
        writer.ensureCapacity(writer.size, value.length + 2) // quotes
        val buf = writer.array as CharArray
        val start = writer.size
        val first = start + 1
        buf[start] = '"'
        val length = value.length
        value.toCharArray(buf, first, 0, length)
        val end = length + first
        var outPtr = first
        // Characters beyond the marker table, or with a zero marker, need no escape.
        while (outPtr < end) {
            val c = buf[outPtr]
            val markers = EscapeTables.MARKERS
            if (c.code >= markers.size || markers[c.code].toInt() == 0) {
                outPtr++
                continue
            }
            // A character needs escaping: write the rest of the string again, escaped
            for (k in outPtr - first until value.length) {
                // Reserves two slots, enough for a backslash pair, before each character. The
                // array is read from writer again after each ensureCapacity call instead of using
                // buf.
                writer.ensureCapacity(outPtr, 2)
                val ch = value[k]
                val table = EscapeTables.MARKERS
                if (ch.code < table.size) {
                    val marker = table[ch.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 means the replacement comes from STRINGS for that character and
                        // may be any length.
                        if (marker.toInt() == 1) {
                            // Escape given as a whole string
                            val escape = EscapeTables.STRINGS[ch.code]!!
                            writer.ensureCapacity(outPtr, escape.length)
                            escape.toCharArray(writer.array as CharArray, outPtr, 0, escape.length)
                            outPtr = escape.length + outPtr
                            writer.size = outPtr
                            continue
                        }
                        // Backslash followed by the marker character
                        val escaped = writer.array as CharArray
                        // Any other non-zero marker m is written as a backslash followed by the
                        // character with code m.
                        escaped[outPtr] = '\\'
                        escaped[outPtr + 1] = marker.toInt().toChar()
                        outPtr += 2
                        writer.size = outPtr
                        continue
                    }
                }
                (writer.array as CharArray)[outPtr] = ch
                outPtr++
            }
            // Closing quote goes after the escaped tail; size ends one past it.
            writer.ensureCapacity(outPtr, 1)
            (writer.array as CharArray)[outPtr] = '"'
            writer.size = outPtr + 1
            return
        }
        // Room for this quote was reserved by the length + 2 capacity above.
        buf[end] = '"'
        writer.size = end + 1
    }

    fun writeRaw(v: String) {
        (value as TextBuffer).write(v)
    }

    /**
     * Builds a zztr from a zzow: the flag picks zzot.zzc or zzot.zzb, and the stored zzou goes in
     * through zzru.
     */
    override fun zza(): zztr {
        val builder: zzow = zzow()
        builder.zze(if (this.enabled) {
            zzot.zzc
        } else {
            zzot.zzb
        })
        val options: zzru = zzru()
        options.zzb((this.value as zzou))
        builder.zzg(options.zzc())
        return zzuf.zzf(builder)
    }

    /**
     * An empty list yields CompletedTask.EMPTY. Otherwise the list is copied, so later
     * wrapCallback additions are not part of this result. The copy is combined on the direct
     * executor and mapped through ResultMapper(14).
     */
    fun combineTasks(): PendingResult {
        val futuresList = value as List<*>
        if (futuresList.isEmpty()) {
            return CompletedTask.EMPTY
        }
        val futureList = ArrayList(futuresList)
        val combined = ListTask(ArrayList(futureList), false, com.google.common.util.concurrent.MoreExecutors.directExecutor())
        val extractResults = ResultMapper(14)
        val executor = com.google.common.util.concurrent.MoreExecutors.directExecutor()
        return TaskUtils.wrap(TaskUtils.transform(combined, FunctionAdapter(extractResults, 7), executor))
    }

    // Recycles right away unless a recycle is already running or a later one was asked for;
    // otherwise hands the resource to the handler.
    @Synchronized
    fun dispatch(resource: Recyclable, postLater: Boolean) {
        // The flag guards reentry. A dispatch made while recycle() runs on the same thread sees it
        // set and posts instead, as message 1 to the main-looper handler.
        if (!enabled && !postLater) {
            enabled = true
            resource.recycle()
            enabled = false
        } else {
            (this.value as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun onIdle() = Unit

    /**
     * Cancels, with interruption, every entry of a copy of the list. The holder's list keeps its
     * entries, and each must be a PendingResult.
     */
    fun cancelAll() {
        val pending = LinkedList(value as List<*>)
        while (!pending.isEmpty()) {
            val task = pending.poll() as PendingResult
            task.cancel(true)
        }
    }

    fun onPause() = Unit
}
