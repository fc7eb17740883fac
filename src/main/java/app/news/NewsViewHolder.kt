/*
 * Binds one row of the owning activity's list in one of two ways, chosen by kind at construction.
 * Kind 0 rows hold a native ad in a frame. For these, the holder checks the activity's
 * per-position load-time cache, loads an ad through AdManager when allowed, and hands the ad to
 * the activity's disposables. Other rows show an entity as a card: a heading, a date reformatted
 * by the activity's view model, and an image loaded through Glide. Clicks on the card go to a
 * listener built from the activity and the entity.
 */
package app.news

import com.tools.web.hi.browser.R
import android.os.SystemClock
import android.view.View
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.app.BaseApplication
import app.ads2.AdManager
import app.list.BaseBindingHolder
import app.ui.binding.CardItemBinding3
import app.ui.binding.FrameItemBinding
import androidx.viewbinding.ViewBinding
import app.util.ViewUtils
import app.focus.BannerAdListener2
import app.sniff.MultiActionListener

/**
 * kind is fixed by NewsViewHolderFactory, and bind casts both value and binding according to it,
 * so an item of the wrong type throws ClassCastException.
 */
class NewsViewHolder(val adapter: NewsViewHolderFactory, binding: ViewBinding, val kind: Int) : BaseBindingHolder(binding, 0) {
    override fun bind(value: Any?) {
        if (kind == 0) {
            val item = value as NativeHistoryListItem
            val frameLayout = (this.binding as FrameItemBinding).frame
            val bindingAdapterPosition = this.bindingAdapterPosition
            // A holder that is not bound to a position reports a negative value, and then nothing
            // is done.
            if (bindingAdapterPosition >= 0) {
                val owner = adapter.owner
                try {
                    if (bindingAdapterPosition >= adapter.itemCount) {
                        return
                    }
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // owner.cache maps positions to load times; a negative index means none is
                    // stored for this position.
                    val index = owner.cache.getIndex(bindingAdapterPosition)
                    // An ad loaded at this position within the timeout is kept as it is
                    if (item.enabled && index >= 0) {
                        // For example, a load 4,000 ms ago is kept only if owner.timeoutMillis is
                        // above 4,000.
                        if (SystemClock.elapsedRealtime() - (owner.cache.getValue(index) as Number).toLong() < owner.timeoutMillis) {
                            return
                        }
                    }
                    // Loading also requires the application to be initialized; otherwise control
                    // falls through and the frame is hidden.
                    if (AdManager.canShowNativeToday() && BaseApplication.initialized) {
                        // The time is stored before loading; a load that throws clears enabled
                        // so the position can be loaded again.
                        owner.cache.put(bindingAdapterPosition, elapsedRealtime)
                        frameLayout.setVisibility(View.VISIBLE)
                        item.enabled = true
                        try {
                            val loadedAd = AdManager.showNativeAd(
                                owner, frameLayout,
                                "HB_History_list_native", R.layout.ad_native_history_list, false,
                                BannerAdListener2(frameLayout, 12)
                            )
                            // b is true exactly when an ad was returned, and the frame is hidden
                            // otherwise.
                            var b: Boolean
                            if (loadedAd != null) {
                                b = true
                            } else {
                                b = false
                            }
                            frameLayout.setVisibility(if (b) View.VISIBLE else View.GONE)
                            if (loadedAd != null) {
                                // Each returned ad is handed to the activity's disposables.
                                owner.disposables.add(loadedAd)
                            }
                            return
                        } catch (th: Throwable) {
                            th.message
                            item.enabled = false
                            frameLayout.setVisibility(View.GONE)
                            return
                        }
                    }
                    frameLayout.setVisibility(View.GONE)
                } catch (th: Throwable) {
                    th.message
                }
            }
        } else {
            val entity = (value as EntityItem).entity
            val binding = binding as CardItemBinding3
            // The text under the day is the entry's heading, as on the home screen's card.
            binding.subtitleText.setText(entity.title)
            val titleText = binding.titleText
            val owner = adapter.owner
            // The cast fails if owner.viewModel is not a ResultsViewModel.
            titleText.setText((owner.viewModel as ResultsViewModel).reformatDate(entity.date))
            val shapeableImageView = binding.image
            // The placeholder resource is shown until Glide finishes loading imageUrl.
            Glide.with(shapeableImageView).load(entity.imageUrl).placeholder(2131232365).into(shapeableImageView)
            ViewUtils.setClickListener(
                binding.root, MultiActionListener(
                    24,
                    owner, entity
                )
            )
        }
    }
}
