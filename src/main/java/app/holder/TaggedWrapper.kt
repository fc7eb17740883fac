/*
 * Holds two untyped payloads, first and second, whose meaning depends on the integer tag; each
 * method casts them to the types its role needs, so calling a method under a tag that stored other
 * types fails at the cast. The secondary constructors set the tag and fill the pair for one role:
 * a WorkDatabase_Impl with an object built from it, a CameraManager with a handler holder, a
 * ViewPager with a scratch Rect, or a section reader with a four-byte bit buffer. Other roles get
 * their payloads through the general constructors or bind. The roles cover Retrofit callback
 * relaying, inset dispatch over a pager, transport-stream program tables, camera access, ad
 * events, Glide bitmap encoding, a Room query, settings caching and a view binding.
 */
package app.holder

import A9.h0_2
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.SectionReader
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.camera.core.CameraState
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import app.net.ExecutorCallbackCall
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.holder.b_2
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBridgeIds
import com.tools.web.hi.browser.ui.init.InitFirstActivity
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import app.ui.binding.ActivityShortVideoBinding
import ads.mediation.AdSdkRegistry
import ads.mediation.AdViewController
import ads.mediation.MintegralBidder
import i2.D_2
import java.io.File
import java.io.FileWriter
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject
import app.browser.ads.MmkvStore
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref.BooleanRef

// Behaviour is selected by [tag]; [first] and [second] hold the objects used for that role.
class TaggedWrapper(@JvmField val tag: Int) : G9.f_2, Callback<Any?>, SuccessContinuation<Void, Void>, OnApplyWindowInsetsListener,
    MBSplashLoadListener, SectionPayloadReader, G9.b_2, ResourceEncoder<BitmapDrawable>, androidx.camera.core.impl.utils.futures.FutureCallback<Any?>, androidx.viewbinding.ViewBinding {
    /**
     * Main payload, whose type depends on the tag: for example a Rect for tag 6, a
     * ParsableBitArray for tag 9, a CameraManager for tag 13 and the root LinearLayout for tag 14.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second payload: for example the ViewPager for tag 6, the section reader for tag 9, the
     * ExecutorCallbackCall in the Retrofit relay and the TextView for tag 14.
     */
    @JvmField
    var second: Any? = null

    /**
     * General form, with both payloads in natural order; callers must pass the types that the
     * tag's methods will cast to.
     */
    constructor(tag: Int, first: Any?, second: Any?) : this(tag) {
        this.first = first
        this.second = second
    }

    // The first argument is stored in second and the third in first.
    constructor(second: Any?, flag: Boolean, first: Any?, tag: Int) : this(tag) {
        this.second = second
        this.first = first
    }

    /**
     * Tag 0: getWorkSpecIdsByPrerequisite casts first to this database.
     */
    constructor(database: WorkDatabase_Impl) : this(0) {
        first = database
        second = b_2(database, 0)
    }

    /**
     * Tag 13: the cast is nullable, so if the service lookup returns null, the camera methods fail
     * later at their non-null casts. openCamera2 and the availability methods read the v and u
     * fields of second.
     */
    constructor(context: Context, handlerHolder: h0_2) : this(13) {
        first = context.getSystemService("camera") as CameraManager?
        second = handlerHolder
    }

    /**
     * Tag 6: each onApplyWindowInsets call overwrites this one Rect instead of allocating a new
     * one.
     */
    constructor(pager: androidx.viewpager.widget.ViewPager) : this(6) {
        second = pager
        first = Rect()
    }

    /**
     * Tag 9: the buffer's four bytes hold exactly one program entry, matching the four-byte stride
     * consume reads.
     */
    constructor(reader: D_2) : this(9) {
        second = reader
        first = ParsableBitArray(ByteArray(4), 4)
    }

    /**
     * Stores true under the given MmkvStore key and marks the InitFirstActivity in first as having
     * shown its ad. k and onAdClose later reset adShown to false.
     */
    override fun B() {
        val storeReady = MmkvStore.initialized
        MmkvStore.put(true, "yyukyuku")
        (first as InitFirstActivity).adShown = true
    }

    // The call's failure reaches the callback (first) on the outer call's (second) executor.
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        // The callback is handed the outer call, never the call argument it was reported with.
        @Suppress("UNCHECKED_CAST")
        val outer = second as ExecutorCallbackCall<Any?>
        // Delivery is moved to the outer call's executor, so the callback in first runs there and
        // not on the thread that reported the failure.
        outer.callbackExecutor.execute { (first as Callback<Any?>).onFailure(outer, e) }
    }

    // Applies the insets, then dispatches them to every child, keeping the smallest value per side.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The pager handles the insets first, and if it consumes them, no child is dispatched
        // anything.
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        if (applied.isConsumed) {
            return applied
        }
        // The rect starts at the pager's insets, and the min steps below can only lower each side.
        val left = applied.systemWindowInsetLeft
        val rect = first as Rect
        rect.left = left
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        val pager: ViewGroup = second as androidx.viewpager.widget.ViewPager
        val childCount = pager.childCount
        // Every child receives the same applied insets rather than what earlier children returned,
        // so the order of children doesn't change what each sees. Example: pager top 40 with
        // children returning top 40 and top 0 leaves rect.top at 0.
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        // A side that any child consumed reports 0 upward, because the minimum over all children
        // is returned.
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    // Registers a new reader for every program PID of the section that has none yet.
    override fun consume(data: ParsableByteArray) {
        // Each readUnsignedByte() call reads the next byte, so these two checks test different bytes: the first
        // must be zero and the second must have its top bit set. Otherwise the section is ignored.
        if (data.readUnsignedByte() != 0) {
            return
        }
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the six remaining header bytes, leaving the cursor on the first four-byte program
        // entry.
        data.skipBytes(6)
        // Integer division drops any leftover bytes: 14 bytes left give 3 entries, and the last 2
        // bytes are never read.
        val programCount = data.bytesLeft() / 4
        val reader = second as D_2
        for (i in 0 until programCount) {
            // The same buffer is refilled on every pass, and setPosition(0) rewinds it before the
            // fields are read.
            val bits = first as ParsableBitArray
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            // Entry layout is a 16-bit program number, 3 skipped bits and a 13-bit PID, so a PID
            // ranges from 0 to 8191.
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // In the MPEG-TS program association table, program number 0 carries the network PID
            // rather than a program, so its 13 bits are consumed and no reader is added.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has an entry in h keeps it and leaves n unchanged, so a
                // repeated PID counts only once.
                if (reader.h.get(pid) == null) {
                    reader.h.put(pid, SectionReader(W1.j(reader, pid)))
                    reader.n++
                }
            }
        }
        // The key-0 entry of h is removed unless a equals 2.
        if (reader.a != 2) {
            reader.h.remove(0)
        }
    }

    /**
     * No setup is done here; consume works only from first and second, which the constructor
     * already filled.
     */
    override fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {}

    /**
     * Reloads the banner through the ShortVideoActivity in first, but does nothing once the
     * activity in second is destroyed or finishing.
     */
    override fun c() {
        if ((second as ShortVideoActivity).isDestroyedOrFinishing()) {
            return
        }
        (first as ShortVideoActivity).loadBanner(true)
    }

    /**
     * Tells Glide's cache to store the transformed resource, which is what encode writes: the
     * drawable's current bitmap.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.TRANSFORMED

    /**
     * Only tag 10 has value equality. Every other tag falls back to identity, and hashCode and
     * toString follow the same split.
     */
    override fun equals(other: Any?): Boolean {
        when (tag) {
            10 -> {
                var result = false
                // For tag 10, equality holds only against an androidx Pair whose first and second match
                // first and second. A null matches only null.
                if (other is androidx.core.util.Pair<*, *>) {
                    val otherFirst = other.first
                    val firstValue = first as String?
                    if (otherFirst === firstValue || otherFirst != null && otherFirst == firstValue) {
                        val secondValue = second as String?
                        val otherSecond = other.second
                        if (otherSecond === secondValue || otherSecond != null && otherSecond == secondValue) {
                            result = true
                        }
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    /**
     * Tag 13: the platform exception is rethrown as the compat type, so callers catch a single
     * exception class.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun loadCameraCharacteristics(s: String): CameraCharacteristics {
        try {
            return (first as CameraManager).getCameraCharacteristics(s)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e)
        }
    }

    /**
     * Wraps the drawable's bitmap in a BitmapResource tied to the pool in first. The result is
     * whatever the BitmapEncoder in second reports for writing it to file.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        val bitmap: Bitmap = data.get().bitmap
        val pool = first as BitmapPool
        val resource = BitmapResource(bitmap, pool)
        return (second as BitmapEncoder).encode(resource, file, options)
    }

    /**
     * Tag 14 binding root, stored by bind.
     */
    override fun getRoot(): View = first as LinearLayout

    /** For tag 14 (the no-network panel), its retry text: the view [bind] found. */
    val tvRefresh: TextView get() = second as TextView

    /**
     * Always returns an empty set, so callers see no camera ids.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun getIdleCameraIds(): Set<String> {
        return Collections.emptySet()
    }

    /**
     * Mirrors equals for tag 10 by XOR-ing the two string hashes, with null counting as 0. Equal
     * pairs therefore hash alike, and a pair of two equal strings hashes to 0.
     */
    override fun hashCode(): Int {
        when (tag) {
            10 -> {
                val firstValue = first as String?
                val h1 = firstValue?.hashCode() ?: 0
                val secondValue = second as String?
                return h1 xor (secondValue?.hashCode() ?: 0)
            }
            else -> return super.hashCode()
        }
    }

    /**
     * Tag 0: returns each work_spec_id whose prerequisite_id equals s, or an empty list when none
     * match.
     */
    fun getWorkSpecIdsByPrerequisite(s: String): ArrayList<String> {
        val query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        query.bindString(1, s)
        val database: RoomDatabase = first as WorkDatabase_Impl
        // Room throws here if the call happens inside a suspending transaction, because this query
        // blocks.
        database.assertNotSuspendingTransaction()
        // The cursor is not copied into memory first, so it stays open until the finally block
        // closes it.
        val cursor: Cursor = dbQuery(database, query, false)
        val list: ArrayList<String>
        try {
            // Sized to the cursor's row count up front.
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            // Both close and release run even when a read throws, so neither the cursor nor the
            // pooled query object stays held.
            cursor.close()
            query.release()
        }
        return list
    }

    /**
     * Zoom-out support reports are not acted on.
     */
    override fun isSupportZoomOut(ids: MBridgeIds?, z: Boolean) {}

    /**
     * Tag 13: the platform receives a wrapper made from executor and callback, not the callback
     * itself. The Handler comes from second's v field and may be null.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera2(s: String, executor: Executor, callback: CameraDevice.StateCallback) {
        val wrapper = u.m_2(executor, callback)
        val compat = second as h0_2
        try {
            (first as CameraManager).openCamera(s, wrapper, compat.v as Handler?)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e)
        }
    }

    /**
     * Tag 1 syncs banner visibility. Any other tag is the splash-ad path, which may open the main
     * screen.
     */
    override fun k() {
        when (tag) {
            1 -> {
                val activity = first as ShortVideoActivity
                // Example: mainAd null gives hasBanner false, so both the banner container and its
                // divider line become GONE.
                val hasBanner = activity.mainAd != null
                activity.bannerVisible = hasBanner
                // Banner views change only while the activity is not finishing. hasBanner is updated
                // either way.
                if (!(second as ShortVideoActivity).isDestroyedOrFinishing()) {
                    // The binding is asserted non-null, so a null binding here throws.
                    val binding = activity.binding!!
                    val flBanner: View = (binding as ActivityShortVideoBinding).layoutAt6
                    flBanner.visibility = if (hasBanner) View.VISIBLE else View.GONE
                    val lineBinding = activity.binding!!
                    val vBannerLine: View = (lineBinding as ActivityShortVideoBinding).viewAt5
                    vBannerLine.visibility = if (!hasBanner) View.GONE else View.VISIBLE
                }
            }
            else -> {
                // The next screen opens only while BooleanRef.n is false. onAdClose applies the same
                // guard.
                if (!(second as BooleanRef).element) {
                    val activity = first as InitFirstActivity
                    activity.adShown = false
                    activity.openMainActivity()
                }
            }
        }
    }

    // The response reaches the callback on the outer call's executor; once the call was
    // cancelled it is reported as a failure instead.
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val outer = second as ExecutorCallbackCall<Any?>
        outer.callbackExecutor.execute {
            val callback = first as Callback<Any?>
            // Cancellation is checked when the task runs on the executor. A cancel that lands
            // after the response arrives but before delivery still yields the "Canceled" failure.
            if (outer.delegate.isCanceled) {
                callback.onFailure(outer, IOException("Canceled"))
            } else {
                callback.onResponse(outer, response)
            }
        }
    }

    /**
     * Keeps one wrapper per AvailabilityCallback. The map in second's u field is read and filled
     * under its own lock, so registering again reuses the first wrapper and ignores the new
     * executor.
     */
    fun registerCallback(executor: Executor, callback: CameraManager.AvailabilityCallback) {
        val compat = second as h0_2
        val availability: v.o_2 = synchronized(compat.u as HashMap<*, *>) {
            var wrapper = (compat.u as HashMap<Any?, Any?>).get(callback) as v.o_2?
            if (wrapper == null) {
                wrapper = v.o_2(executor, callback)
                (compat.u as HashMap<Any?, Any?>).put(callback, wrapper)
            }
            wrapper
        }
        (first as CameraManager).registerAvailabilityCallback(availability, compat.v as Handler?)
    }

    /**
     * Undoes registerCallback by looking up the same wrapper, so the platform gets the object it
     * was registered with.
     */
    fun unregisterCallback(callback: CameraManager.AvailabilityCallback?) {
        val availability: v.o_2?
        if (callback != null) {
            val compat = second as h0_2
            // The mapping is removed under the same lock used when registering. A null callback
            // leaves availability null, and then nothing is unregistered.
            availability = synchronized(compat.u as HashMap<*, *>) {
                (compat.u as HashMap<Any?, Any?>).remove(callback) as v.o_2?
            }
        } else {
            availability = null
        }
        if (availability != null) {
            // d is set on the removed wrapper while its c lock is held, before the platform
            // unregistration.
            synchronized(availability.c) {
                availability.d = true
            }
        }
        // Unregistering null removes nothing, so only a wrapper is handed on.
        if (availability != null) (first as CameraManager).unregisterAvailabilityCallback(availability)
    }

    /**
     * Splash-ad path: when the BooleanRef in second is true, the close is ignored and no screen
     * opens.
     */
    override fun onAdClose() {
        if ((second as BooleanRef).element) {
            return
        }
        val activity = first as InitFirstActivity
        activity.adShown = false
        activity.openMainActivity()
    }

    /**
     * The banner is marked visible as soon as it shows.
     */
    override fun onAdShow() {
        (first as ShortVideoActivity).bannerVisible = true
    }

    /**
     * Releases any banner ad and then clears the reference, so a repeated call only reassigns
     * null.
     */
    override fun onDestroy() {
        val activity = first as ShortVideoActivity
        val bannerAd = activity.mainAd
        if (bannerAd != null) {
            bannerAd.release()
        }
        activity.mainAd = null
    }

    /**
     * Three outcomes: a closed surface is reported to its session's error listener, a cancellation
     * is only logged, and any other error is logged and may change camera state.
     */
    override fun onFailure(e: Throwable) {
        if (e is DeferrableSurface.SurfaceClosedException) {
            val camera = second as u.q_2
            val surface: DeferrableSurface = e.deferrableSurface
            // Finds the first attached session config that uses the closed surface. If none does,
            // nothing is reported.
            val iterator = camera.n.attachedSessionConfigs.iterator()
            var config: SessionConfig? = null
            while (iterator.hasNext()) {
                val candidate = iterator.next() as SessionConfig
                if (candidate.surfaces.contains(surface)) {
                    config = candidate
                    break
                }
            }
            if (config != null) {
                val sameCamera = second as u.q_2
                // The listener runs on the main thread with SESSION_ERROR_SURFACE_NEEDS_RESET, and
                // only when the config has a listener.
                val executor = CameraXExecutors.mainThreadExecutor()
                val errorListener: SessionConfig.ErrorListener? = config.errorListener
                if (errorListener != null) {
                    Throwable()
                    sameCamera.t("Posting surface closed")
                    val closedConfig = config
                    executor.execute { errorListener.onError(closedConfig, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET) }
                }
            }
            return
        }
        if (e is CancellationException) {
            (second as u.q_2).t("Unable to configure camera cancelled")
            return
        }
        // For other errors, E receives a stream-config error state only while a0 is 9. The error
        // is logged in every case.
        if ((second as u.q_2).a0 == 9) {
            (second as u.q_2).E(9, CameraState.StateError.create(CameraState.ERROR_STREAM_CONFIG, e), true)
        }
        android.util.Log.e("Camera2CameraImpl", "Unable to configure camera " + (second as u.q_2), e)
        val camera = second as u.q_2
        // The comparison is by reference, so D runs only when E_3 is this exact object in first.
        if (camera.E_3 === (first as u.D_2)) {
            camera.D()
        }
    }

    /**
     * Drops the placement from the bidder's pending set, then fails the load with code -1. For
     * example, s "timeout" and i 2 give "msg : timeout | reqType : 2".
     */
    override fun onLoadFailed(ids: MBridgeIds?, s: String?, i: Int) {
        val placementId = first as String?
        if (placementId != null) {
            val cache = AdSdkRegistry.get(14) as? MintegralBidder
            if (cache != null) {
                cache.pendingBids.remove(placementId)
            }
        }
        val message = "msg : " + s + " | reqType : " + i
        (second as AdViewController).failLoad(-1, message)
    }

    /**
     * Adds the placement id to pendingBids, but only when registry entry 14 is a MintegralBidder,
     * and then reports the load.
     */
    override fun onLoadSuccessed(ids: MBridgeIds?, i: Int) {
        val placementId = first as String?
        if (placementId != null) {
            val cache = AdSdkRegistry.get(14) as? MintegralBidder
            if (cache != null) {
                cache.pendingBids.add(placementId)
            }
        }
        (second as AdViewController).notifyLoaded()
    }

    /**
     * F(10) runs only when I.u is 2 and a0 is 9; otherwise success does nothing.
     */
    override fun onSuccess(result: Any?) {
        val camera = second as u.q_2
        if (camera.I.u == 2 && camera.a0 == 9) {
            (second as u.q_2).F(10)
        }
    }

    // Caches the fetched settings to disk and publishes them.
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(result: Void?): Task<Void> {
        // get() blocks until the submitted task finishes. A null result skips caching and
        // publishing, and a completed Task is still returned.
        val settingsJson = (first as N6.c_2).c.n.submit(M6.p_2(this, 2)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val controller = second as U6.b_2
            val settings = controller.c.B(settingsJson)
            val expiresAt = settings.c
            val cachedFile: q3.d_2 = controller.e
            Log.isLoggable("FirebaseCrashlytics", 2)
            try {
                // expires_at is added to the JSON before writing, so the cached copy carries the
                // expiry.
                settingsJson.put("expires_at", expiresAt)
                // Write failures are only logged, the writer is closed in finally, and the
                // settings are published regardless.
                writer = FileWriter(cachedFile.u as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (ex: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", ex)
            } finally {
                M6.h_2.b(writer, "Failed to close settings writer.")
            }
            settingsJson.toString()
            Log.isLoggable("FirebaseCrashlytics", 3)
            // Saves the instance identifier into the crashlytics preferences; apply writes them
            // asynchronously.
            val instanceId = controller.b.f
            val editor: SharedPreferences.Editor =
                controller.a.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            // trySetResult leaves an already completed source unchanged, so only the first
            // settings complete that task, while the field set just before always takes the
            // latest.
            controller.h_3.set(settings)
            (controller.i.get() as TaskCompletionSource<Any?>).trySetResult(settings)
        }
        // Always a completed Task with a null result.
        return Tasks.forResult(null)
    }

    override fun toString(): String {
        return when (tag) {
            // Prints like "Pair{a b}", and a null value prints as "null".
            10 -> "Pair{" + (first as String?) + " " + (second as String?) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): TaggedWrapper {
            val layout = view as LinearLayout
            // If the child is missing, an exception naming that resource is thrown instead of a
            // partial binding being returned.
            val title: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364329)
            if (title == null) {
                val resourceName = view.resources.getResourceName(2131364329)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Tag 14: getRoot reads the layout back from first and tvRefresh reads the TextView
            // from second.
            return TaggedWrapper(14, layout, title)
        }
    }
}
