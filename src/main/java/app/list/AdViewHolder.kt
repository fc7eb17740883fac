/*
 * Binds a list row that shows a native ad. bind checks the adapter position, holds off repeat
 * requests per item, checks AdManager's daily allowance, finds the hosting activity and asks
 * AdManager to fill the container. unbind destroys the ad. The ad, the request timestamp and the
 * loading flag live on the RandomProvider item rather than on the holder, so a later bind of the
 * same item sees them. setLoading copies whether an ad is shown into that item's flag.
 */
package app.list

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

import databinding.ViewBinding

import callback.DataCollectionState

import app.activity.ActivityStack

import app.ads2.AdManager
import ads.mediation.LoadedAd

import ui.binding.BaseBindingAdapter

import kotlin.jvm.internal.Ref.ObjectRef

import java.util.concurrent.TimeUnit

import com.tools.web.hi.browser.R

class AdViewHolder(binding: ViewBinding) : BindingViewHolder(binding), BindableHolder {

    var currentItem: RandomProvider? = null

    /**
     * Destroys the item's ad and drops the reference, so a second unbind finds nothing to destroy.
     */
    override fun unbind() {
        currentItem
            ?.loadedAd
            ?.destroy()
        currentItem?.loadedAd = null
    }

    override fun bind(item: Any?) {
        // Throws ClassCastException for any item that is not a RandomProvider, null included.
        currentItem = item as RandomProvider
        // Binding stops when the holder is detached (position -1) or out of the adapter's range.
        // It also stops when the holder belongs to an adapter that is not a BaseBindingAdapter.
        val position = bindingAdapterPosition
        (bindingAdapter as? BaseBindingAdapter)
            ?.let { adapter ->
                if (position < 0 || position >= adapter.getItemCount()) {
                    return
                }
            } ?: return

        val holder = currentItem ?: return
        val adContainer = binding.root.findViewById<ViewGroup>(R.id.native_ad_container) ?: return
        val now = SystemClock.elapsedRealtime()

        // Throttle: a bind within TOGGLE_DELAY_MS of the last request returns early. For example,
        // last at 5,000 ms and bind at 12,000 gives 7,000 < 10,000, so it returns; at 15,000 it
        // goes on.
        if (holder.hasTimestamp) {
            val last = holder.timestamp ?: 0L
            if (SystemClock.elapsedRealtime() - last < TOGGLE_DELAY_MS) {
                return
            }
        }

        val adContainerTwo = binding.root.findViewById<ViewGroup?>(R.id.native_ad_container_two)
        // When the daily check fails, both containers are hidden and loading is cleared. No
        // timestamp is set, so the next bind checks again.
        if (!AdManager.canShowNativeToday()) {
            adContainer.visibility = View.GONE
            adContainerTwo?.visibility = View.GONE
            setLoading(false)
            return
        }

        // Stamped before the request, so a request that fails still holds off retries for the full
        // delay.
        holder.timestamp = now
        holder.hasTimestamp = true

        val holderPosition = bindingAdapterPosition
        var context: Context? = binding.root.context
        val isActivity: (Context) -> Boolean = { it is Activity }
        // Unwrap context wrappers until the hosting activity is reached
        while (context != null && !isActivity(context)) {
            context = (context as? ContextWrapper)?.baseContext
        }
        // Falls back to ActivityStack's current activity when the context chain holds none; with
        // neither, nothing is requested.
        val activity = context as? Activity
            ?: ActivityStack.currentActivity()
            ?: return
        val currentHolder = currentItem ?: return
        try {
            // Made visible before the request and set again afterwards from its outcome.
            adContainer.visibility = View.VISIBLE
            adContainerTwo?.visibility = View.VISIBLE

            val loadedAdRef = ObjectRef<LoadedAd?>()
            val ad = AdManager.showNativeAd(
                activity,
                adContainer,
                currentHolder.placement(),
                currentHolder.layoutRes(),
                false,
                DataCollectionState(loadedAdRef, currentHolder, holderPosition, adContainer, adContainerTwo, this)
            )

            if (ad != null) {
                loadedAdRef.element = ad
                currentHolder.loadedAd = ad
            }

            // Reads the ref, which DataCollectionState also holds, rather than ad alone. With no
            // ad, both containers collapse and loading is false.
            val hasAd = loadedAdRef.element != null
            adContainer.visibility = if (hasAd) View.VISIBLE else View.GONE
            adContainerTwo?.visibility = if (hasAd) View.VISIBLE else View.GONE
            setLoading(hasAd)
        } catch (error: Throwable) {
            // Any failure ends bind with the containers hidden and the loading flag cleared.
            adContainer.visibility = View.GONE
            adContainerTwo?.visibility = View.GONE
            setLoading(false)
            error.message ?: return
        }
    }

    /**
     * Writes the item's flag only when the value changes; does nothing when no item is bound.
     */
    fun setLoading(value: Boolean) {
        val holder = currentItem ?: return
        if (holder.loading.get() != value) {
            holder.loading.set(value)
        }
    }

    companion object {
        @JvmField
        val TOGGLE_DELAY_MS: Long = TimeUnit.SECONDS.toMillis(10L)
    }

}
