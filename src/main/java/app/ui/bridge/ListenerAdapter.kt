/*
 * Forwards callbacks from many unrelated listener interfaces to one untyped target. Where several
 * targets share a callback, the integer kind picks the behaviour. Each constructor sets kind and
 * target once, and nothing checks that they match until a callback arrives and its cast either
 * succeeds or throws ClassCastException. In the ad callbacks, kind 3 drives a FocusActivity and
 * the default branches drive a BannerFragment. Kind 8 hands success results to a lambda, kinds 18
 * and 19 read input and edit layouts, and the menu callbacks reach private listeners of an
 * ActionMenuView through reflection.
 */
package app.ui.bridge

import android.content.Context
import android.os.SystemClock
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.impl.DeferrableSurface
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.util.SntpClient
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.OnSuccessListener
import com.tools.web.hi.browser.ui.focus.FocusActivity
import adapter.ViewBindingAdapters
import app.ui.binding.ActivityFocusBinding
import databinding.EditLayoutBindingImpl
import databinding.InputLayoutBindingImpl
import databinding.ValueLayoutBindingImpl
import app.translate.BannerFragment
import app.ui.binding.SettingsSeekBarBinding
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import app.ads2.AdListener2
import app.ads2.Callback
import app.media3.VideoPlayerController
import app.media3.ProgressListener
import feature.AdHost
import app.report.menu.ViewActionRunnable
import app.menu.CascadingPopup
import app.page.load.DeferredTask

class ListenerAdapter : MediaViewListener, ProgressListener, BiddingTokenCallback, Callback, PAGAppOpenAdInteractionListener, OnItemBind<Any?>,
    MenuBuilder.Callback, OnSuccessListener<Any?>, MenuItemHoverListener, androidx.camera.core.impl.utils.futures.FutureCallback<Any?>, AdListener2, G0.f_2 {
    /**
     * Wraps a one-argument lambda, and kind 8 makes onSuccess pass its result straight to it.
     */
    constructor(callback: (Any?) -> Unit) {
        kind = 8
        target = callback
    }

    // Selects which of the merged callback behaviours this instance performs.
    val kind: Int

    /**
     * The caller picks both values, so it must pair each kind with a target of the type that the
     * expected callbacks cast to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Receiver of every forwarded callback; its runtime type depends on kind and is only checked
     * by the cast inside each method.
     */
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 17 stores whatever DeviceQuirks returns for the small-display quirk, which can be
        // null; every other kind starts with a fresh empty SparseArray.
        when (kind) {
            17 -> this.target = DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
            else -> this.target = SparseArray<Any>()
        }
    }

    private fun reset() {
    }

    private fun release() {
    }

    fun onAdClosed() {
        requireNotNull(target as AdHost)
    }

    fun hideKeyboard() {
        // A null target makes this a no-op.
        val view = target as View? ?: return
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Using the view's own window token hides the keyboard for the window that view is
        // attached to, and flags 0 adds no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onAdFailed() {
        // Both branches skip the update when the host is closing or detached, so a late failure
        // cannot touch a host that is going away.
        when (kind) {
            3 -> {
                val activity = target as FocusActivity
                if (!activity.isClosing()) {
                    activity.setAdFailed(true)
                }
            }
            else -> {
                val fragment = target as BannerFragment
                if (!fragment.isDetached) {
                    // A failed banner is asked for again on the next resume.
                    fragment.bannerNeedsRetry = true
                }
            }
        }
    }

    fun syncPlaybackPosition() {
        val controller = target as dash.DashSource
        // SNTP reads its flag and offset under one lock; before it has measured, C.TIME_UNSET is
        // stored instead.
        val value: Long = SntpClient.getElapsedRealtimeOffsetMs()
        // Stored before processManifest runs, so anything that reads the offset during that pass
        // sees this value, C.TIME_UNSET included.
        controller.elapsedRealtimeOffsetMs = value
        controller.processManifest(true)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // The menu view keeps its item listener (the toolbar's, which asks its menu host) to
        // itself, so it is reached where it is declared.
        val listener = menuViewField("mOnMenuItemClickListener").get(target as ActionMenuView) as ActionMenuView.OnMenuItemClickListener?
        return listener != null && listener.onMenuItemClick(item)
    }

    override fun g() {
        // Reads the widget's current value and passes it to k on the matching view-model property;
        // a null view model or property skips the call. Kinds 18 and 19 read text, and any other
        // kind reads an int from the value view.
        when (kind) {
            18 -> {
                val binding = target as InputLayoutBindingImpl
                val helper = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.inputView)
                binding.viewModel?.getText()?.k(helper)
            }
            19 -> {
                val binding = target as EditLayoutBindingImpl
                val helper = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.editView)
                binding.viewModel?.getText()?.k(helper)
            }
            else -> {
                val binding = target as ValueLayoutBindingImpl
                val helper = ViewBindingAdapters.getIntValue(binding.valueView)
                binding.viewModel?.getValue()?.k(helper)
            }
        }
    }

    fun requestFocusOnView() {
        val view = target as View? ?: return
        val focusedView: View?
        if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            focusedView = view
        } else {
            focusedView = view.rootView.findFocus()
        }
        val target = focusedView ?: view.rootView.findViewById<View>(android.R.id.content)
        // Nothing is posted when that view's window lacks focus; when it is posted, the runnable
        // runs later on the view's thread rather than inside this call.
        if (target != null && target.hasWindowFocus()) {
            target.post(ViewActionRunnable(target, 5))
        }
    }

    override fun onProgress(position: Long, duration: Long) {
        val controller = target as VideoPlayerController
        // The lambda is told first, then the listener, and only then the label; a missing label
        // ends the method after both notifications.
        controller.onProgressChanged?.invoke(position, duration)
        controller.progressListener?.onProgress(position, duration)
        val durationView = controller.timeView ?: return
        val formatBuilder = controller.formatBuilder
        val formatter = controller.formatter
        // Example: position 65000 and duration 3600000 ms give "01:05/1:00:00", since hours only
        // appear when they are non-zero.
        durationView.text = "${Util.getStringForTime(formatBuilder, formatter, position)}/${Util.getStringForTime(formatBuilder, formatter, duration)}"
    }

    override fun onAdLoaded() {
        val target = target
        // Each container is shown only when an ad object exists and is hidden otherwise, so a load
        // that leaves bannerAd null collapses the space.
        when (kind) {
            3 -> {
                val activity = target as FocusActivity
                if (!activity.isClosing()) {
                    val hasNativeAd = activity.bannerAd != null
                    val binding = activity.binding as ActivityFocusBinding
                    binding.layoutAt28.visibility = if (hasNativeAd) View.VISIBLE else View.GONE
                    binding.viewAt27.visibility = if (hasNativeAd) View.VISIBLE else View.GONE
                }
                return
            }
            13 -> {
                requireNotNull(target as AdHost)
                return
            }
            else -> {
                val fragment = target as BannerFragment
                // A detached fragment keeps its views as they are.
                if (fragment.isDetached) return
                val hasNativeAd = fragment.bannerAd != null
                val binding = fragment.binding as SettingsSeekBarBinding
                binding.flBanner.visibility = if (hasNativeAd) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasNativeAd) View.VISIBLE else View.GONE
                binding.vBannerLine1.visibility = if (hasNativeAd) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Cancels only the messages posted with menu as their token.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as CascadingPopup).y.removeCallbacksAndMessages(menu)
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val dispatcher = target as CascadingPopup
        // Passing null drops every pending post, not only those tokened by a menu, so at most one
        // delayed submenu step is pending after this.
        dispatcher.y.removeCallbacksAndMessages(null)
        // Entries are matched by identity with menu, not by equality.
        val index = dispatcher.A.indexOfFirst { menu === it.menu }
        // A menu that is not in A is ignored.
        if (index == -1) return
        // The entry after the match, or null when the match is last; with three entries and a
        // match at index 2 there is no next.
        val nextCallback = if (index + 1 < dispatcher.A.size) dispatcher.A[index + 1] else null
        // Uses menu as the token so onItemHoverExit can cancel it. The post is due 200 ms from now
        // on the uptime clock.
        dispatcher.y.postAtTime(DeferredTask(this, nextCallback, item as MenuItemImpl, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun onAdClicked() {
        (target as PangleAppOpenAd).y?.reportAdClicked()
    }

    override fun onAdClose() {
    }

    override fun onAdDismissed() {
        (target as PangleAppOpenAd).y?.onAdClosed()
    }

    override fun onAdShow() {
    }

    override fun onAdShowed() {
        val ad = target as PangleAppOpenAd
        ad.y?.let {
            // The open is reported before the impression, and both are skipped when y is null.
            it.onAdOpened()
            ad.y.reportAdImpression()
        }
    }

    override fun onBiddingTokenCollected(token: String?) {
        (target as SignalCallbacks).onSuccess(token)
    }

    override fun onComplete(mediaView: MediaView) {
        (target as FacebookRtbNativeAd).w?.onVideoComplete()
    }

    override fun onDestroy() {
        val target = target
        // Setting the field to null after destroy or release means a later onAdLoaded sees no ad
        // and hides the containers.
        when (kind) {
            3 -> {
                val activity = target as FocusActivity
                activity.bannerAd?.destroy()
                activity.bannerAd = null
            }
            else -> {
                val fragment = target as BannerFragment
                fragment.bannerAd?.release()
                fragment.bannerAd = null
            }
        }
    }

    override fun onEnterFullscreen(mediaView: MediaView) {
    }

    override fun onExitFullscreen(mediaView: MediaView) {
    }

    /**
     * First releases the failed request and runs its u. Then it does the same for each request
     * that iteration over the dispatcher's u() yields ahead of it, and finally removes it from y_3
     * under the lock on v.
     */
    override fun onFailure(e1: Throwable) {
        val request = target as u.P_2
        synchronized(request.a_5) {
            // Setting k to null under the same lock means a second release finds no list, so each
            // surface's use count drops only once.
            request.k?.forEach { (it as DeferrableSurface).decrementUseCount() }
            request.k = null
        }
        request.u.run()
        val dispatcher = request.b
        val iterator = dispatcher.u().iterator()
        while (iterator.hasNext()) {
            val pendingRequest = iterator.next() as u.P_2
            // Requests that come after the failed one in that order are left untouched.
            if (pendingRequest === request) break
            synchronized(pendingRequest.a_5) {
                pendingRequest.k?.forEach { (it as DeferrableSurface).decrementUseCount() }
                pendingRequest.k = null
            }
            pendingRequest.u.run()
        }
        synchronized(dispatcher.v) {
            dispatcher.y_3.remove(request)
        }
    }

    override fun onFullscreenBackground(mediaView: MediaView) {
    }

    override fun onFullscreenForeground(mediaView: MediaView) {
    }

    override fun onPause(mediaView: MediaView) {
    }

    override fun onPlay(mediaView: MediaView) {
    }

    override fun onSuccess(result: Any?) {
        val target = target
        when (kind) {
            // Kind 8 requires the target to be a one-argument lambda, which receives the result as
            // it is, null included.
            8 -> (target as (Any?) -> Unit).invoke(result)
            else -> {
                val response = result as Void?
            }
        }
    }

    override fun onVolumeChange(mediaView: MediaView, volume: Float) {
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // Handed on to the mode listener the menu view was given, which it keeps to itself.
        (menuViewField("mMenuBuilderCallback").get(target as ActionMenuView) as MenuBuilder.Callback?)?.onMenuModeChange(menu)
    }

    override fun onItemBind(itemBinding: ItemBinding<Any?>, position: Int, item: Any?) {
        val target = target
        when (kind) {
            // For every kind the target must be a three-argument lambda, which gets the binding,
            // position and item unchanged.
            6 -> (target as (ItemBinding<Any?>, Int, Any?) -> Unit).invoke(itemBinding, position, item)
            else -> (target as (ItemBinding<Any?>, Int, Any?) -> Unit).invoke(itemBinding, position, item)
        }
    }

    private companion object {
        /**
         * getDeclaredField only finds fields declared on ActionMenuView itself, not inherited
         * ones, and making the field accessible allows the private read; the lookup is repeated on
         * every call.
         */
        fun menuViewField(name: String) = ActionMenuView::class.java.getDeclaredField(name).apply { isAccessible = true }
    }
}
