/*
 * Feeds a mixed list through delegates chosen by view type, and loads native ads into article rows
 * on demand. loadAdAt takes a position and the RecyclerView, finds the attached article holder and
 * the AdItem at that position, and then does one of three things: it loads an ad through
 * AdManager, hides the ad views, or queues the position. Load times per position are kept in
 * loadTimes, and every ad that AdManager returns is collected in loadedAds.
 */
package app.news

import com.tools.web.hi.browser.R
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.mediation.LoadedAd
import app.cache.PositionCache
import app.callback.ListCallback
import app.data.AdItem
import state.MediaTypeParser
import app.ads2.AdManager
import adapter.DelegatesAdapter
import app.state.AdRef
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

class NewsListAdapter(var host: FragmentActivity? = null, data: ArrayList<Any?> = ArrayList()) : DelegatesAdapter<Any?>(data) {
    var adLayout: LinearLayout? = null
    /**
     * Maps adapter positions to the elapsedRealtime of their last ad load, read back through
     * getIndex and getValue.
     */
    val loadTimes = PositionCache(0)
    /**
     * Every ad returned by showNativeAd is added here.
     */
    val loadedAds: HashSet<LoadedAd> = HashSet<LoadedAd>()
    var focusedPosition: Int = -1
    var lastLoadTime: Long = 0
    /**
     * Declared as a constant false.
     */
    val paused = false
    /**
     * Positions whose load was deferred; a position can appear more than once if loadAdAt is
     * called for it again before anything clears the list.
     */
    val pendingPositions = ArrayList<Int>()

    /**
     * Does nothing when the position is out of range, is not of view type 1, is not currently
     * bound to an ArticleViewHolder2, or does not hold an AdItem.
     */
    fun loadAdAt(i: Int, recyclerView: RecyclerView) {
        if (i >= 0 && i < getItemCount()) {
            val itemViewType = getItemViewType(i)
            if (itemViewType == 1) {
                val holderAsFactory = recyclerView.findViewHolderForAdapterPosition(i)
                if (holderAsFactory is ArticleViewHolder2) {
                    val adContainer = holderAsFactory.binding.adContainer as ConstraintLayout
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val adLoadingView = holderAsFactory.binding.rootLayout as ConstraintLayout
                    val adItem = items.getOrNull(i) as? AdItem
                    if (adItem != null) {
                        // A negative index means no load time was recorded for this position.
                        val index = loadTimes.getIndex(i)
                        // An ad loaded at this position within the refresh window is kept
                        if (adItem.enabled && index >= 0) {
                            // For example, an ad loaded at 5,000 ms with a call at 12,000 ms gives
                            // 7,000, which is under the 10,000 ms window, so the current ad stays.
                            if (SystemClock.elapsedRealtime() - (loadTimes.getValue(index) as Number).toLong() < AD_REFRESH_MILLIS) {
                                return
                            }
                        }
                        // Since paused is always false, loading goes ahead only when lastLoadTime
                        // equals MediaTypeParser.UNSET_TIME; any other value defers the position
                        // to pendingPositions.
                        if (paused || lastLoadTime == MediaTypeParser.UNSET_TIME) {
                            // The listener receives ref before any ad exists; ref.ad is set only
                            // once showNativeAd returns an ad.
                            val ref = AdRef(0)
                            if (AdManager.canShowNativeToday()) {
                                // The time is stored before loading; a load that throws clears
                                // enabled so the position can be loaded again.
                                loadTimes.put(i, elapsedRealtime)
                                adItem.enabled = true
                                try {
                                    adContainer.setVisibility(View.VISIBLE)
                                    adLoadingView.setVisibility(View.VISIBLE)
                                    // Without a host the method returns at this point, before
                                    // showNativeAd is called.
                                    val loadedAd = AdManager.showNativeAd(
                                        host ?: return,
                                        adContainer, "HB_Ad_News_List_Native", R.layout.ad_native_news_list,
                                        false,
                                        com.facebook.applinks.b_2(
                                            18,
                                            ref, adContainer, adLoadingView
                                        )
                                    )
                                    if (loadedAd != null) {
                                        ref.ad = loadedAd
                                        loadedAds.add(loadedAd)
                                    }
                                    // Both views stay visible only when an ad was obtained; a null
                                    // result hides them.
                                    val adLoaded = ref.ad != null
                                    adContainer.setVisibility(if (adLoaded) View.VISIBLE else View.GONE)
                                    adLoadingView.setVisibility(if (adLoaded) View.VISIBLE else View.GONE)
                                    return
                                } catch (th: Throwable) {
                                    th.message
                                    adItem.enabled = false
                                    adContainer.setVisibility(View.GONE)
                                    adLoadingView.setVisibility(View.GONE)
                                    return
                                }
                            }
                            // When no native ad may be shown today, both views are hidden and no
                            // load time is recorded.
                            adContainer.setVisibility(View.GONE)
                            adLoadingView.setVisibility(View.GONE)
                            return
                        }
                        pendingPositions.add(i)
                    }
                }
            }
        }
    }

    /**
     * View types 0, 1, 3 and 2 map to the news, article, header and ad delegates; NewsDelegate and
     * AdDelegate also receive this adapter.
     */
    init {
        this.registerDelegate(0, NewsDelegate(this))
        this.registerDelegate(1, ArticleDelegate())
        this.registerDelegate(3, HeaderDelegate())
        this.registerDelegate(2, AdDelegate(this))
        this.setOnDataSetChanged(ListCallback(this, 1))
    }

    companion object {
        /**
         * Ten seconds, or 10,000 ms; a position with an enabled ad is not reloaded sooner than
         * this.
         */
        val AD_REFRESH_MILLIS: Long = TimeUnit.SECONDS.toMillis(10)
    }
}
