/*
 * Routes callbacks from media decoding, reflective object creation, window insets, keyboard
 * height, ad revenue, Play services tasks and list taps to one host object. Each override reads
 * the two immutable constructor fields, casts host to the type the tag implies, and either acts on
 * that host directly or forwards the arguments to one of its methods or a static helper. Within a
 * method, a when on tag picks the branch, and the else branch takes every tag not named, so an
 * instance must only be passed as the interface its tag belongs to. No state is kept between calls
 * beyond host and tag, and a host of the wrong type fails with ClassCastException at the first
 * cast.
 */
package app.dispatch2

import com.google.gson.internal.reflect.ReflectionHelper
import U.q_2
import Y1.h_2
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import androidx.media3.decoder.DecoderOutputBuffer
import androidx.media3.decoder.VideoDecoderOutputBuffer
import androidx.media3.decoder.av1.Gav1Decoder
import androidx.work.multiprocess.RemoteListenableDelegatingWorker
import app.action.ActionListener
import com.chad.library.adapter4.BaseQuickAdapter
import ads.mediation.AdMobAppOpenAdapter
import ads.mediation.AdRequestUtils
import ads.mediation.AdRevenueTracker
import ads.mediation.GoogleInterstitialAdapter
import app.base.BaseActivity
import app.event.EventConsumer
import app.media3.FileListLoader
import app.media3.MediaFileAllCallback
import app.function.ValueFunction
import com.google.common.collect.ImmutableList
import androidx.media3.extractor.text.CueEncoder
import androidx.media3.extractor.text.CuesWithTiming
import app.keyboard.KeyboardHeightListener
import app.lambda.MappingLambda
import app.query.QueryCallback
import app.runnable.MappedValue
import app.common.ActionRunnable
import app.task.TaskListener
import app.translate.SwitchLambda
import app.ui.binding.AiChatBinding
import app.ui.binding.BookmarkBinding
import app.ui.binding.FeedbackBinding
import app.ui.binding.MediaFileAllBinding
import ads.mediation.AdViewModel
import app.popup.SortOption
import com.applovin.impl.v4_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.tools.web.hi.browser.ui.ai.AiChatActivity
import com.tools.web.hi.browser.ui.bookmark.BookmarkActivity
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import com.vungle.ads.internal.platform.AndroidPlatform
import f3.m_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledFuture
import u.J_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.extractor.text.SubtitleOutputBuffer

/**
 * Shared implementation of many callback interfaces; [tag] selects the behaviour and [host] is the target object.
 */
class CallbackDispatcher(@JvmField val host: Any?, @JvmField val tag: Int) :
    ValueFunction, QueryCallback, CallbackToFutureAdapter.Resolver<Any?>, ActionListener, OnSuccessListener<Any?>, OnApplyWindowInsetsListener, KeyboardHeightListener,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>, com.applovin.impl.sdk.c_2.b_2, Continuation<Bundle, Any?>,
    OnCompleteListener<Any?>, ObjectConstructor<Any?>, TPDataCenter.OnTPNetworkTypeListener, TaskListener, f3.j,
    OnPaidEventListener, EventConsumer, BaseQuickAdapter.OnItemClickListener<SortOption>,
    com.github.chrisbanes.photoview.OnPhotoTapListener {

    /** Tag 28 (PhotoPagerAdapter): a tap on the photo shows or hides the viewer's header, footer and buttons. */
    override fun onPhotoTap(view: android.widget.ImageView, x: Float, y: Float) {
        // Any other tag returns before the cast, so a host that is not a BrowsePhotoActivity never
        // reaches it.
        if (tag != 28) return
        val binding = (host as com.tools.web.hi.browser.ui.file.BrowsePhotoActivity).binding!!
        // The header stands for the whole group: if it is VISIBLE, every listed view is hidden; if
        // it is GONE or INVISIBLE, every one is shown, so views that are out of step are all
        // brought back in line on the next tap.
        val shown = binding.headerText.visibility == View.VISIBLE
        val visibility = if (shown) View.GONE else View.VISIBLE
        for (bar in listOf(binding.headerText, binding.footerText, binding.firstImageView,
                binding.secondImageView, binding.thirdImageView, binding.fourthImageView)) {
            bar.visibility = visibility
        }
    }

    /**
     * Passes the host and the item to a static method; tag is not checked.
     */
    override fun a(item: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(host as com.applovin.impl.sdk.d_2, item)
    }

    /**
     * Tag 1 runs the host lambda on the input and casts the result to DispatchResult; any other
     * tag passes the host and the input to a static helper, so a non-null input there must be a
     * v4_2.
     */
    override fun convert(o: Any?): Any? = when (tag) {
        1 -> (host as MappingLambda).invoke(o) as DispatchResult?
        else -> com.applovin.impl.sdk.ad.b_2.z(host as com.applovin.impl.sdk.ad.d_2, o as v4_2?)
    }

    override fun construct(): Any? {
        val target = host
        return when (tag) {
            // Tag 18 holds a no-argument Constructor. Each reflective failure is rethrown
            // unchecked with the constructor's description, and for InvocationTargetException the
            // wrapped cause is attached instead of the wrapper, so the constructor's own error
            // surfaces.
            18 -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                // Every other tag holds a Class and allocates it through Gson's UnsafeAllocator,
                // which skips every constructor, so fields start at their default values; any
                // failure becomes a RuntimeException that names the type.
                val type = target as Class<*>
                try {
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Ignores tag: host is always treated as a MappingLambda, and a null result passes through the
     * cast as null.
     */
    override fun apply(o: Any?): MappedValue? = (host as MappingLambda).invoke(o) as MappedValue?

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val target = host
        when (tag) {
            // Tag 5 pads the view with the system-bar top and bottom and keeps its own left and
            // right, and compares through Rect so setPadding runs only when a value differs; e.g.
            // padding (0,0,0,0) with bars top 80 and bottom 40 becomes (0,80,0,40), and a repeat
            // of the same insets does nothing.
            5 -> {
                // 15: status bars, navigation bars, caption bar and system gestures
                val systemBars = insets.getInsets(15)
                val top = systemBars.top
                val current = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
                val updated = Rect(view.paddingLeft, top, view.paddingRight, systemBars.bottom)
                if (current != updated) {
                    view.setPadding(updated.left, updated.top, updated.right, updated.bottom)
                }
                // 8: IME, 2: navigation bars
                val ime = insets.getInsets(8)
                val imeBottom = ime.bottom
                val navigationBars = insets.getInsets(2)
                // The keyboard counts as open only when the IME bottom exceeds the navigation-bar
                // bottom; the anchor then runs an ActionRunnable 60 ms later instead of during
                // this inset pass.
                if (imeBottom > navigationBars.bottom) {
                    val activity = target as AiChatActivity
                    val binding = activity.binding!!
                    val anchor = (binding as AiChatBinding).anchorView!!
                    anchor.postDelayed(ActionRunnable(12, anchor, activity), 60L)
                }
                // The insets are returned unchanged rather than consumed, so child views still
                // receive them.
                return insets
            }
            else -> {
                // Every other tag stores the insets on the BaseActivity, and only when top or
                // bottom changed; a change in left or right alone is not stored until top or
                // bottom also moves.
                val insetValues = insets.getInsets(7)
                val activity = target as BaseActivity<*, *>
                val oldBottom = activity.insetBottom
                val oldTop = activity.insetTop
                val top = insetValues.top
                val bottom = insetValues.bottom
                if (top != oldTop || bottom != oldBottom) {
                    activity.insetLeft = insetValues.left
                    val left = activity.insetLeft
                    activity.insetRight = insetValues.right
                    val right = activity.insetRight
                    activity.insetTop = top
                    activity.insetBottom = bottom
                    if (activity.applyInsetPadding) {
                        // Top and bottom padding are shifted by the difference instead of
                        // replaced, so padding the layout already had is kept: e.g. paddingTop 100
                        // with old top 60 and new top 80 becomes 100 - 60 + 80 = 120. Left and
                        // right take the raw inset values.
                        view.setPadding(
                            left,
                            if (activity.isTopInsetEnabled()) view.paddingTop - oldTop + insetValues.top else view.paddingTop,
                            right,
                            if (activity.isBottomInsetEnabled()) view.paddingBottom - oldBottom + bottom else view.paddingBottom
                        )
                    }
                    // The listener is told the values just stored, even when applyInsetPadding is
                    // false and no padding was changed.
                    val listener = activity.insetsChangeListener
                    if (listener != null) {
                        listener.onInsetsChanged(activity.insetLeft, activity.insetTop, activity.insetRight, activity.insetBottom)
                    }
                }
                return insets
            }
        }
    }

    override fun accept(o: Any?) {
        // A null argument fails at the !! in either branch; tags other than 6 simply append the
        // cues to the host ImmutableList.Builder.
        val cues = o as CuesWithTiming?
        when (tag) {
            6 -> {
                val target = host as h_2
                // Tag 6 encodes the cues with CueEncoder and always keeps the group in the host's
                // c; it also hands the group to a right away when no limit j is set or when the
                // cues end at or after j, so groups ending earlier are only stored.
                val group = Y1.g_2(cues!!.startTimeUs, CueEncoder().encode(cues.cues, cues.durationUs))
                target.c.add(group)
                val limit = target.j
                // -9223372036854775807L marks an unset time
                if (limit == -9223372036854775807L || cues.endTimeUs >= limit) {
                    target.a(group)
                }
            }
            else -> (host as ImmutableList.Builder<CuesWithTiming>).add(cues!!)
        }
    }

    /**
     * Turns the worker's id string and stop reason into a byte array via z4.i_2.m and sends it to
     * the remote service with the callback attached as a binder.
     */
    @Throws(RemoteException::class)
    override fun c(service: IInterface, callback: m_2) {
        val workerService = service as f3.c_2
        val worker = host as RemoteListenableDelegatingWorker
        val workerId = worker.id.toString()
        val stopReason = worker.stopReason
        val request = z4.i_2.m(g3.d_2(workerId, stopReason))
        val proxy = workerService as f3.a_2
        // Token, bytes and callback are written in that order, and the parcel is recycled in
        // finally so it is returned to the pool even if transact throws RemoteException. No reply
        // parcel is passed, so nothing is read back.
        val parcel = Parcel.obtain()
        try {
            parcel.writeInterfaceToken(f3.c_2.O8)
            parcel.writeByteArray(request)
            parcel.writeStrongInterface(callback)
            proxy.n.transact(2, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
    }

    override fun applyBottomInset(height: Int) {
        val target = host
        when (tag) {
            // Tag 22 adds the keyboard height to the stored bottom inset while the height is
            // positive and restores plain insets otherwise; e.g. insetBottom 48 and height 700
            // give bottom padding 748. A finishing or destroyed BookmarkActivity is skipped.
            22 -> {
                val activity = target as BookmarkActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (height > 0) {
                        val binding = activity.binding!! as BookmarkBinding
                        val top = activity.insetTop
                        val bottom = height + activity.insetBottom
                        binding.contentLayout.setPadding(0, top, 0, bottom)
                    } else {
                        val binding = activity.binding!! as BookmarkBinding
                        val top = activity.insetTop
                        val bottom = activity.insetBottom
                        binding.contentLayout.setPadding(0, top, 0, bottom)
                    }
                }
            }
            else -> {
                // Every other tag does the same for FeedbackActivity, without the lifecycle check,
                // and requests a layout after each padding change.
                val activity = target as FeedbackActivity
                if (height > 0) {
                    val binding = activity.binding!! as FeedbackBinding
                    val top = activity.insetTop
                    val bottom = height + activity.insetBottom
                    binding.contentLayout.setPadding(0, top, 0, bottom)
                    (activity.binding!! as FeedbackBinding).contentLayout.requestLayout()
                } else {
                    val binding = activity.binding!! as FeedbackBinding
                    val top = activity.insetTop
                    val bottom = activity.insetBottom
                    binding.contentLayout.setPadding(0, top, 0, bottom)
                    (activity.binding!! as FeedbackBinding).contentLayout.requestLayout()
                }
            }
        }
    }

    /**
     * Ignores both the model and tag; a null host makes this a no-op, otherwise the host is
     * invoked as a no-argument function and its result is dropped.
     */
    override fun runCallback(model: AdViewModel) {
        val callback = host as (() -> Any?)?
        if (callback != null) {
            callback.invoke()
        }
    }

    /**
     * The tapped row's position is passed as the category. The refresh spinner is shown before
     * loading starts, MediaFileAllCallback with tag 2 receives the result, and the popup, if one
     * exists, is dismissed.
     */
    override fun onClick(adapter: BaseQuickAdapter<SortOption, *>, itemView: View, position: Int) {
        val mediaFileAllActivity = host as MediaFileAllActivity
        val binding = mediaFileAllActivity.binding!!
        (binding as MediaFileAllBinding).refreshLayout.setRefreshing(true)
        (mediaFileAllActivity.getViewModel() as FileListLoader).loadByCategory(position, MediaFileAllCallback(mediaFileAllActivity, 2))
        val window = mediaFileAllActivity.popupWindow
        if (window != null) {
            window.dismiss()
        }
    }

    /**
     * The task's outcome is never read, so success, failure and cancellation are handled alike.
     * Tag 15 passes the Intent host to a static helper, tag 16 sets a null result on the host's b,
     * and any other tag cancels the ScheduledFuture without interrupting it.
     */
    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            15 -> com.google.firebase.messaging.A_2.a(host as Intent?)
            16 -> (host as com.google.firebase.messaging.C_2).b.trySetResult(null)
            else -> (host as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onPaidEvent(value: AdValue) {
        // adSourceId stays empty unless every link of the response chain is non-null, so an empty
        // string is stored when the source cannot be read.
        var adSourceId = ""
        val target = host
        when (tag) {
            25 -> {
                val googleInterstitialAdapter = target as GoogleInterstitialAdapter
                // The source is looked up only while adSource is still empty, so it is read once
                // per adapter; an empty lookup result means the lookup runs again on the next paid
                // event.
                if (googleInterstitialAdapter.adSource.length == 0) {
                    val interstitialAd = googleInterstitialAdapter.interstitialAd
                    if (interstitialAd != null) {
                        val responseInfo = interstitialAd.getResponseInfo()
                        if (responseInfo != null) {
                            val adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()
                            if (adapterResponseInfo != null) {
                                val adSourceId2 = adapterResponseInfo.getAdSourceId()
                                if (adSourceId2 != null) {
                                    adSourceId = adSourceId2
                                }
                            }
                        }
                    }
                    googleInterstitialAdapter.adSource = adSourceId
                }
                val adInfoBundle = AdRequestUtils.convertAdValue(value, googleInterstitialAdapter.state)
                // A revenue that differs from the bid price is recorded under the ad id only when
                // the price is above 1e-09, so a zero price is never recorded; onPaid receives the
                // bundle in every case.
                if (googleInterstitialAdapter.price > 1e-09 && adInfoBundle.revenue != googleInterstitialAdapter.bidPrice) {
                    AdRevenueTracker.putPrice(adInfoBundle.revenue, googleInterstitialAdapter.adId)
                }
                googleInterstitialAdapter.onPaid(adInfoBundle)
            }
            else -> {
                // Every other tag repeats the tag 25 steps for an app-open adapter, storing the
                // source in sceneId and comparing revenue with ecpm.
                val adMobAppOpenAdapter = target as AdMobAppOpenAdapter
                if (adMobAppOpenAdapter.sceneId.length == 0) {
                    val appOpenAd = adMobAppOpenAdapter.ad
                    if (appOpenAd != null) {
                        val responseInfo2 = appOpenAd.getResponseInfo()
                        if (responseInfo2 != null) {
                            val adapterResponseInfo2 = responseInfo2.getLoadedAdapterResponseInfo()
                            if (adapterResponseInfo2 != null) {
                                val adSourceId3 = adapterResponseInfo2.getAdSourceId()
                                if (adSourceId3 != null) {
                                    adSourceId = adSourceId3
                                }
                            }
                        }
                    }
                    adMobAppOpenAdapter.sceneId = adSourceId
                }
                val adInfoBundle2 = AdRequestUtils.convertAdValue(value, adMobAppOpenAdapter.lock)
                if (adMobAppOpenAdapter.price > 1e-09 && adInfoBundle2.revenue != adMobAppOpenAdapter.ecpm) {
                    AdRevenueTracker.putPrice(adInfoBundle2.revenue, adMobAppOpenAdapter.adUnitId)
                }
                adMobAppOpenAdapter.onPaid(adInfoBundle2)
            }
        }
    }

    /**
     * Passes the host and the network type to a static method; tag is not checked.
     */
    override fun onResult(networkType: Int) {
        TPDataManager.a(host as TPDataManager, networkType)
    }

    override fun onSuccess(info: Any?) {
        when (tag) {
            // Tag 4 hands the result to the host lambda; any other tag passes it, cast to
            // AppSetIdInfo, to a static helper along with the platform host.
            4 -> (host as SwitchLambda).invoke(info)
            else -> AndroidPlatform.b(host as AndroidPlatform, info as AppSetIdInfo?)
        }
    }

    override fun releaseOutputBuffer(output: DecoderOutputBuffer) {
        when (tag) {
            // Tag 9 clears the subtitle buffer before adding it back to the host's collection b,
            // so a reused buffer carries none of its old content; any other tag returns the buffer
            // to the AV1 decoder.
            9 -> {
                val outputBuffer = output as SubtitleOutputBuffer
                val decoder = host as Z1.j
                outputBuffer.clear()
                decoder.b.add(outputBuffer)
            }
            else -> (host as Gav1Decoder).releaseOutputBuffer(output as VideoDecoderOutputBuffer)
        }
    }

    /**
     * A task failure of type IOException is rethrown as is. The result is registration_id if
     * present, else unregistered; otherwise an IOException is thrown: INSTANCE_ID_RESET for the
     * error RST, the error text for any other error, and SERVICE_NOT_AVAILABLE for a null bundle
     * or one with none of the three keys.
     */
    override fun then(task: Task<Bundle>): Any? {
        // The cast only checks the host's type; its value is not used.
        host as J_2
        val result = task.getResult(IOException::class.java)
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val string2 = result.getString("error")
                if ("RST" == string2) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (string2 != null) {
                    throw IOException(string2)
                }
                result.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Stores the completer in the host's k, from which the future can be completed later; the
     * returned string serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        (host as q_2).k.set(completer)
        return "textureViewImpl_waitForNextFrame"
    }
}
