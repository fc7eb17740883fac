/*
 * Binds one list row in one of two modes, chosen by the constructor used. Kind 0 fills a movie
 * card for ItemAdapter and routes clicks to the player. Kind 1 loads a native ad into a
 * ContentAdapter row. For kind 1, the adapter's activity records per-position load times, and the
 * row's checked flag marks rows that already showed an ad. Together these keep a row from
 * reloading an ad within the activity's delay, and the activity keeps each returned loader.
 */
package app.sniff

import com.tools.web.hi.browser.R
import app.util.ViewUtils
import android.os.SystemClock
import app.ads.NativeAdLambda
import app.list.BaseBindingHolder
import app.list.BindingListAdapter
import app.news.CheckableType
import app.news.ContentAdapter
import app.ui.binding.RootHolder
import app.ui.binding.ShapeImageBinding
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.app.BaseApplication
import movie.model.MovieSummary
import app.ads2.AdManager

class ImageViewHolder : BaseBindingHolder {
    /**
     * 0 for the ItemAdapter/ShapeImageBinding constructor and 1 for the ContentAdapter/RootHolder
     * one. bind casts the binding, the adapter and the item to match this value.
     */
    val kind: Int
    val parentAdapter: BindingListAdapter

    constructor(adapter: ItemAdapter, binding: ShapeImageBinding) : super(binding) {
        this.kind = 0
        this.parentAdapter = adapter
    }

    constructor(adapter: ContentAdapter, binding: RootHolder) : super(binding, 0) {
        this.kind = 1
        this.parentAdapter = adapter
    }

    override fun bind(item: Any?) {
        when (kind) {
            0 -> {
                val movie = item as MovieSummary
                val binding = this.binding as ShapeImageBinding
                binding.subtitleText.text = movie.name
                // The score goes into titleText and the name into subtitleText.
                binding.titleText.text = movie.scoreValue.toString()
                val imageView = binding.image
                Glide.with(imageView).load(movie.coverUrl).placeholder(R.drawable.sniff_image_placeholder).into(imageView)
                val root = binding.root
                val listAdapter = this.parentAdapter as ItemAdapter
                // A click goes to MultiActionListener branch 2 with the adapter's player view and this
                // movie.
                ViewUtils.setClickListener(root, MultiActionListener(2, listAdapter.playerView, movie))
            }
            else -> {
                val row = item as CheckableType
                val adView = (this.binding as RootHolder).container
                val adapterPos = this.bindingAdapterPosition
                val adapter = this.parentAdapter as ContentAdapter
                val activity = adapter.activity
                // A negative position means the holder is not tied to an adapter position, so
                // nothing is loaded.
                if (adapterPos < 0) return
                try {
                    if (adapterPos >= adapter.itemCount) return
                    val now = SystemClock.elapsedRealtime()
                    // The map is keyed by adapter position. Each value is the elapsedRealtime of
                    // the last ad load at that position.
                    val showTimes = activity.adShowTimes
                    val index = showTimes.indexOfKey(adapterPos)
                    val shown = row.checked
                    // A row that already showed an ad waits for the delay before loading another.
                    if (shown && index >= 0) {
                        val lastShown = (showTimes.valueAt(index) as Number).toLong()
                        // Example: with a delay of 30000, a load at 100000 and a rebind at 120000,
                        // the gap is 20000, which is less than 30000, so the row keeps what it
                        // has.
                        if (SystemClock.elapsedRealtime() - lastShown < activity.adDelayMillis) return
                    }
                    if (AdManager.canShowNativeToday() && BaseApplication.adsReady) {
                        // The time is recorded before the load is attempted, so a load that
                        // returns no loader also starts the delay.
                        showTimes.put(adapterPos, now)
                        adView.setVisibility(android.view.View.VISIBLE)
                        row.checked = true
                        try {
                            val adLoader = AdManager.showNativeAd(
                                activity, adView, "HB_History_detail_native", R.layout.ad_native_history_detail, false,
                                NativeAdLambda(adView, 15),
                            )
                            // A null loader means no ad was placed, and the container is hidden.
                            adView.setVisibility(if (adLoader != null) android.view.View.VISIBLE else android.view.View.GONE)
                            if (adLoader != null) activity.adLoaders.add(adLoader)
                        } catch (e: Throwable) {
                            e.message
                        }
                        return
                    }
                    // Reached when no native ad may be shown today or ads are not ready, so the
                    // empty container takes no space.
                    adView.setVisibility(android.view.View.GONE)
                } catch (e: Throwable) {
                    e.message
                }
            }
        }
    }
}
