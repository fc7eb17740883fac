/*
 * Runs the news list. The init block maps view types to row delegates, and playVideoAt loads a
 * native ad into the card at a given position. For each position, clickTimes holds the time of the
 * last load attempt, while the NewsItem's isSelected flag marks that an attempt was made. Both
 * must be set for the ten-second throttle to skip a reload. Ads returned by the ad manager are
 * collected in activeAds.
 */
package app.news

import com.tools.web.hi.browser.R
import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.DelegatesAdapter
import ads.mediation.LoadedAd
import app.adapters.MultiCallback
import app.ads2.AdManager
import app.common.ItemCallback
import app.data.HistoryWriteDao
import app.sniff.MultiActionListener
import holders.ValueHolder
import timing.TimeMap
import java.util.concurrent.TimeUnit

class NewsAdapter(
    var activity: Activity?,
    data: ArrayList<NewsItem>
) : DelegatesAdapter<NewsItem>(data) {

    var actionCallback: ItemActionCallback? = null
    var itemCallback: ItemCallback? = null
    var actionListener: MultiActionListener? = null
    var secondItemCallback: ItemCallback? = null

    /** A click on a news row: the screen's [clickListener], handed the row's news. */
    @Suppress("UNCHECKED_CAST")
    val onNewsClick: ((app.data.DetailModel?) -> Any?)?
        get() = clickListener as ((app.data.DetailModel?) -> Any?)?

    val clickTimes = TimeMap(0)

    /**
     * Collects each native ad that showNativeAd returned. Being a HashSet, it keeps one entry per
     * ad however often that ad is added.
     */
    val activeAds = HashSet<LoadedAd>()

    /**
     * Does nothing when the position is outside the list, when the view type is anything but 5, or
     * when no CardHolder is currently bound at that position. So it only affects rows the
     * RecyclerView is holding.
     */
    fun playVideoAt(position: Int, recyclerView: RecyclerView) {
        if (position < 0 || position >= getItemCount()) return
        if (getItemViewType(position) == 5) {
            val cardHolder = recyclerView.findViewHolderForAdapterPosition(position) as? CardHolder
            if (cardHolder != null) {
                val binding = cardHolder.binding ?: return
                val frameLayout = binding.adContainer as ConstraintLayout
                val nowMs = SystemClock.elapsedRealtime()
                val newsItem = this.items.getOrNull(position) as NewsItem?
                if (newsItem == null) return
                // Skip reloading an ad that was requested within CLICK_INTERVAL_MS.
                val lastKey = clickTimes.indexOfKey(position)
                // Example: a load at 1,000 ms followed by a call at 6,000 ms gives a delta of
                // 5,000, which is below 10,000, so the call returns. A call at 12,000 ms reloads.
                if (newsItem.isSelected && lastKey >= 0) {
                    val lastClick = (clickTimes.valueAt(lastKey) as Number).toLong()
                    val delta = SystemClock.elapsedRealtime() - lastClick
                    if (delta < CLICK_INTERVAL_MS) {
                        return
                    }
                }
                val llAd = binding.root as ConstraintLayout
                // If the ad manager allows no more native ads today, the row is hidden, and
                // neither the time nor the flag is updated.
                if (AdManager.canShowNativeToday()) {
                    // The time is recorded before loading; a load that throws clears the throttle.
                    clickTimes.put(position, nowMs)
                    newsItem.isSelected = true
                    val adId = newsItem.positionId
                    try {
                        frameLayout.visibility = View.VISIBLE
                        llAd.visibility = View.VISIBLE
                        // The same holder is handed to the HistoryWriteDao callback. The
                        // visibility set below depends on whether the holder has a value after the
                        // call.
                        val adHolder = ValueHolder(0)
                        val result: LoadedAd? = AdManager.showNativeAd(
                            this.activity!!,
                            frameLayout,
                            adId,
                            R.layout.ad_native_news_list,
                            false,
                            HistoryWriteDao(19, adHolder, frameLayout, llAd)
                        )
                        if (result != null) {
                            adHolder.value = result
                            activeAds.add(result)
                        }
                        val hasAd = adHolder.value != null
                        frameLayout.visibility = if (hasAd) View.VISIBLE else View.GONE
                        llAd.visibility = if (hasAd) View.VISIBLE else View.GONE
                    } catch (t: Throwable) {
                        Log.w("NewsAdapter", "Native ad load failed", t)
                        // Backdating by exactly the interval makes the next call's delta at least
                        // CLICK_INTERVAL_MS, so that call loads again at once.
                        clickTimes.put(position, nowMs - CLICK_INTERVAL_MS)
                        frameLayout.visibility = View.GONE
                        llAd.visibility = View.GONE
                    }
                } else {
                    frameLayout.visibility = View.GONE
                    llAd.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Ten seconds, or 10,000 ms: the minimum gap between ad loads for one position.
         */
        @JvmField
        val CLICK_INTERVAL_MS: Long =
            TimeUnit.SECONDS.toMillis(10)
    }

    init {
        // Each view type number maps to one delegate. Type 5, the type playVideoAt checks for, is
        // handled by DividerDelegate.
        this.registerDelegate(0, ImageItemDelegate(this))
        this.registerDelegate(1, YoutubeNoticeDelegate(this))
        this.registerDelegate(13, CloseItemDelegate(this))
        this.registerDelegate(14, PromoAdapterDelegate(this))
        this.registerDelegate(15, SimpleHolderDelegate())
        this.registerDelegate(5, DividerDelegate())
        this.registerDelegate(7, NewsItemDelegate(this))
        this.registerDelegate(9, TextItemDelegate())
        viewTypeResolver = MultiCallback(7)
    }
}
