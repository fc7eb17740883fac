/*
 * Adapts one two-slot object to many unrelated callback and helper roles: HTTP responses,
 * Mintegral splash and SDK init events, Room preference queries, Glide request-manager caching,
 * camera discovery, media track lookup, view binding and ad-page callbacks. Each secondary
 * constructor fills `holderCreator` and `createCallback` with one particular pair of objects. Each
 * method casts the slots to the types it expects, so a method only works on an instance built by
 * the matching constructor; otherwise the cast throws. The slots are the only shared state, and
 * `onFilled` is the only method that changes one after construction.
 */
package app.holder

import app.data.AdLoadState
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.TrackOutput
import app.util6.LazyValue
import app.util6.TransViewModel
import ads.mediation.AdSdkRegistry
import ads.mediation.MintegralBidder
import ads.mediation.AdViewController
import androidx.fragment.app.FragmentManager
import app.rest.ParsedResponse
import app.rest.ErrorLogger
import app.rest.Request
import app.rest.Callback
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import androidx.work.impl.model.Preference
import kotlin.jvm.internal.Ref.BooleanRef
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse
import app.io.SyncBuffer
import app.io.Writer2
import app.view.EventListener
import app.imageload.LifecycleRequestTracker
import app.imageload.RequestLifecycleListener
import app.imageload.RequestListener
import app.util5.MultiServiceHub
import com.bumptech.glide.util.Util
import app.imageutil.ImageResult
import app.bitmap.ImageTarget
import logging.Logger
import app.track.TrackHost
import app.track.TrackSource
import app.camera.CameraController
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import app.util.Utils
import androidx.media3.exoplayer.source.SampleQueue
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.work.impl.WorkDatabase_Impl
import com.google.ads.mediation.mintegral.MintegralConstants
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.ads.mediation.mintegral.MintegralUtils
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.SDKInitStatusListener
import com.tools.web.hi.browser.ui.init.RemoveActivity
import app.browser.reflect.ClassKey
import app.ads2.AdListener2
import format.ByteFormatter
import app.binding.Binding
import app.util6.LazyMap
import app.util6.Resolved
import app.util6.ResolveAction
import androidx.viewbinding.ViewBinding

// Shared holder: what the two slots hold depends on the constructor that built it.
class MultiHolder(
    @JvmField var holderCreator: Any?,
    @JvmField val createCallback: Any?
) : HttpCallback, Writer2, TransViewModel, MBSplashShowListener, SDKInitStatusListener, AdListener2, EventListener,
    ViewBinding {

    /** The first slot, as the ad image listener reads it (an ad's TaggedWrapper of its native handlers). */
    val primary: Any?
        get() = holderCreator

    /**
     * Pairs the database with an `AdPriceResolver` built from that same database, which is the
     * pairing that `getLongPreference` and `insertPreference` cast to.
     */
    constructor(database: WorkDatabase_Impl) : this(database, AdPriceResolver(database, 1))

    /**
     * Keeps the host in the first slot and a one-element list holding a `TrackSource` for that
     * host in the second.
     */
    constructor(host: TrackHost) : this(host, arrayListOf(TrackSource(host, intArrayOf(1))))

    // 5 pairs a HashMap with a SparseArray; any other value a lock object with a LinkedHashMap.
    constructor(i: Int) : this(
        if (i == 5) HashMap<Any?, Any?>() else Any(), 
        if (i == 5) SparseArray<Any?>() else LinkedHashMap<Any?, Any?>()
    ) {
        // With any value other than 5, the first slot is a plain lock object and the second a
        // `LinkedHashMap`, the pairing `snapshotValues` and `loadParameters` expect: they
        // synchronize on the first slot while reading or filling the map.
        if (i == 5) {
            return
        }
        HashSet<Any?>()
    }

    /**
     * The `LazyMap` in the second slot is the cache that `getBinding` reads.
     */
    constructor(compute: Function1<*, *>) : this(compute, LazyMap())

    /**
     * Puts the arguments in reverse order, callback first and request second, because `onResponse`
     * and `onFailure` read them that way.
     */
    constructor(request: Request, callback: Callback) : this(callback, request)

    constructor(controller: CameraController) : this(null as Any?, controller)

    /**
     * The empty `HashMap` becomes the per-`Lifecycle` cache that `getOrCreateRequestManager` fills
     * using this factory.
     */
    constructor(factory: RequestListener) : this(HashMap<Any?, Any?>(), factory)

    override fun getBinding(key: ClassKey): Binding? {
        // Looks up the lazy entry by the key's Java class, then uses its cached reference if
        // present; only when that reference is empty does it resolve with a `ResolveAction`
        // carrying this holder and the key.
        val resolved = (createCallback as LazyMap).get(ByteFormatter.toJavaClass(key)) as LazyValue
        val cached = resolved.reference.get()
        return ((cached ?: resolved.resolve(ResolveAction(this, key))) as Resolved).value
    }

    override fun getRoot(): View = holderCreator as FrameLayout


    /**
     * Cancels a pending load at most once: it sets the cancel flag, interrupts the scheduled
     * future, then clears the slot so a repeat call returns at the null check.
     */
    fun onFilled() {
        val record = holderCreator as AdLoadState? ?: return
        record.isCancelled!!.set(true)
        record.scheduledFuture!!.cancel(true)
        holderCreator = null
    }

    fun snapshotValues(): LinkedHashSet<Any?> {
        val lock = holderCreator!!
        
        // Copies the values while holding the lock so callers can iterate without it; the set
        // keeps insertion order and collapses duplicate values.
        return synchronized(lock) {
            LinkedHashSet((createCallback as LinkedHashMap<*, *>).values)
        }
    }

    /**
     * Records the current item count as the filled count under the buffer's own monitor, so it
     * cannot interleave with other code locking the same buffer.
     */
    override fun onFlushed() {
        val request = holderCreator as SyncBuffer
        synchronized(request) {
            request.filled = request.items.size
            return
        }
    }

    fun getLongPreference(s: String): Long? {
        var valLongValue: Long? = null

        // Takes a pooled query with one bind argument; the `finally` below closes the cursor and
        // releases the query back to the pool even if reading throws.
        val sql = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        sql.bindString(1, s)

        val dbName: RoomDatabase = holderCreator as WorkDatabase_Impl
        dbName.assertNotSuspendingTransaction()

        val cursor = dbQuery(dbName, sql, false)

        try {
            // Returns null both when no row matches and when the stored value is SQL NULL.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    valLongValue = cursor.getLong(0)
                }
            }
            return valLongValue
        } finally {
            cursor.close()
            sql.release()
        }
    }

    fun insertPreference(preference: Preference) {
        val database: RoomDatabase = holderCreator as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        // `setTransactionSuccessful` is reached only if the insert does not throw; otherwise
        // `endTransaction` ends without marking success, so the insert is not committed.
        database.beginTransaction()
        try {
            (createCallback as AdPriceResolver).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns one manager per `Lifecycle`: the first call builds it, caches it, and registers a
     * lifecycle listener; later calls return the cached instance and ignore the other arguments.
     * The manager is started only when `b` is true on the creating call.
     */
    fun getOrCreateRequestManager(
        api: Context?,
        apiFactory: com.bumptech.glide.Glide,
        workConst: androidx.lifecycle.Lifecycle,
        key: FragmentManager?,
        b: Boolean
    ): com.bumptech.glide.RequestManager {

        Util.assertMainThread()
        Util.assertMainThread()
        val lifecycle = holderCreator as HashMap<Any?, Any?>
        var requestManager = lifecycle[workConst] as com.bumptech.glide.RequestManager?
        if (requestManager == null) {
            val lifecycleRequestTracker = LifecycleRequestTracker(workConst)
            val targetTracker = MultiServiceHub(this, key)
            requestManager = (createCallback as RequestListener).build(
                apiFactory,
                lifecycleRequestTracker,
                targetTracker,
                api!!
            )
            lifecycle[workConst] = requestManager
            lifecycleRequestTracker.addListener(RequestLifecycleListener(this, workConst))
            if (b) {
                requestManager.onStart()
            }
        }

        return requestManager
    }

    @Throws(InitializationException::class)
    fun loadParameters(settings: CameraFactory) {
        // Fills the map with an entry from each camera id to its camera under the lock. Ids are
        // deduplicated by the set copy. A `CameraUnavailableException` is rethrown as
        // `InitializationException`, and entries already added stay in the map.
        synchronized(holderCreator!!) {
            try {
                val parameters = LinkedHashSet(settings.availableCameraIds)
                for (parameter in parameters) {
                    android.util.Log.isLoggable("CameraRepository", 3)
                    val set = createCallback as LinkedHashMap<String, Any?>
                    set.put(parameter, settings.getCamera(parameter))

                }
            } catch (e: CameraUnavailableException) {
                throw InitializationException(e)
            }
        }

    }

    /**
     * Scans the type array for the first match and returns the queue at the same index; for types
     * {1, 2} and target 2, it stops at index 1 and returns queue 1.
     */
    fun getTrackOutput(targetType: Int): TrackOutput {
        var i = 0
        while (true) {
            val array = holderCreator as IntArray
            if (i >= array.size) {
                // A type that is not listed gets a fresh DiscardingTrackOutput instead of an exception.
                Logger.log("BaseMediaChunkOutput", "Unmatched track of type: $targetType")
                return DiscardingTrackOutput()
            } else if (targetType == array[i]) {
                val array2 = createCallback as Array<SampleQueue>
                return array2[i]
            } else {
                i++
            }
        }
    }

    fun deliver(
        imageView: ImageTarget,
        bitmap: Bitmap?
    ) {

        // Without a stored error it returns and leaves the target untouched; with one, it hands a
        // non-null bitmap to the target first and then throws the error.
        val call = createCallback as ImageResult
        val callback = call.error
        if (callback == null) {
            return
        } else {
            if (bitmap != null) {
                imageView.accept(bitmap)
            }
            throw callback
        }
    }

    override fun onResponse(
        call: HttpCall,
        response: HttpResponse
    ) {
        val callback = holderCreator as Callback?
        val request = createCallback as Request?
        val parsed: ParsedResponse? = try {
            request!!.parseResponse(response)
        } catch (th: Throwable) {
            ErrorLogger.log(th)
            try {
                callback!!.onError(request, th)
            } catch (th2: Throwable) {
                ErrorLogger.log(th2)
                th2.printStackTrace()
            }
            return
        }
        // Exceptions thrown by the callback are logged here rather than propagated back into the
        // OkHttp callback.
        try {
            callback!!.onSuccess(request, parsed)
        } catch (th: Throwable) {
            ErrorLogger.log(th)
            th.printStackTrace()
        }
    }

    override fun onFailure(
        call: HttpCall,
        e: IOException
    ) {
        // The casts and the `!!` sit inside the `try`, so a missing callback is logged instead of
        // escaping.
        try {
            val cb = holderCreator as Callback?
            val a = createCallback as Request?
            cb!!.onError(a, e)
        } catch (th: Throwable) {
            ErrorLogger.log(th)
            th.printStackTrace()
        }
    }

    override fun onShowSuccessed(ids: MBridgeIds?) {
        val creative = holderCreator as String?
        if (creative != null) {
            // Drops this creative from the pending bids only when the registry entry is a
            // `MintegralBidder`.
            val bidder = AdSdkRegistry.get(14) as? MintegralBidder
            if (bidder != null) {
                bidder.pendingBids.remove(creative)
            }
        }
        val mintegralAdBase = createCallback as AdViewController?

        mintegralAdBase!!.notifyShown()
    }

    override fun onShowFailed(ids: MBridgeIds?, s: String?) {
        val creative = holderCreator as String?
        if (creative != null) {
            val bidder = AdSdkRegistry.get(14) as? MintegralBidder
            if (bidder != null) {
                bidder.pendingBids.remove(creative)
            }
        }
        // Reports the failure with code 0 and the SDK message prefixed by "msg : ".
        val str = Utils.appendString("msg : ", s)
        val mintegralAdBase = createCallback as AdViewController?
        mintegralAdBase!!.onShowFailed(0, str)
    }

    override fun onInitSuccess() {
        val adapter = MintegralMediationAdapter.u
        // Applies privacy settings with the stored context before success is reported.
        MintegralUtils.configureMintegralPrivacy(holderCreator as Context?, adapter)
        val mClick = createCallback as InitializationCompleteCallback?
        mClick!!.onInitializationSucceeded()

    }

    override fun onInitFail(s: String?) {
        val error = MintegralConstants.createSdkError(105, s)
        val message = error.message
        val mClick = createCallback as InitializationCompleteCallback?
        mClick!!.onInitializationFailed(message)
        error.toString()
    }

    override fun onZoomOutPlayStart(ids: MBridgeIds?) {
    }

    override fun onZoomOutPlayFinish(ids: MBridgeIds?) {
        // Both `!!` operators throw if no controller or view is present, unlike `onDismiss`, which
        // tolerates a missing view.
        val unitId = createCallback as AdViewController?
        val view = unitId!!.view!!
        view.setVisibility(View.GONE)
    }

    override fun onDismiss(ids: MBridgeIds?, i: Int) {
        val unitId = createCallback as AdViewController?
        val view = unitId!!.view
        if (view != null) {
            view.setVisibility(View.GONE)
        }
        // Resets the controller state even when there was no view to hide.
        unitId.setState(0)
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        val unitId = createCallback as AdViewController?
        unitId!!.notifyClicked()
    }

    override fun onAdClose() {
        // The shared flag gates the close: while it is true the activity is left alone; otherwise
        // `adShown` is cleared and page 2 is shown.
        if ((createCallback as BooleanRef).element) {
            return
        }
        val removeActivity = holderCreator as RemoveActivity?
        removeActivity!!.adShown = false
        removeActivity!!.showPage2()
    }

    override fun onAdTick(ids: MBridgeIds?, j: Long) {
    }

    override fun onShown() {
        val removeActivity = holderCreator as RemoveActivity?
        removeActivity!!.adShown = true
    }

    override fun onDismissed() {
        // Uses the same flag gate as `onAdClose`, so both close paths behave identically.
        if ((createCallback as BooleanRef).element) {
            return
        }
        val removeActivity = holderCreator as RemoveActivity?
        removeActivity!!.adShown = false
        removeActivity.showPage2()

    }
}
