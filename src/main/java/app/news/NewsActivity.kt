/*
 * Base screen that pages news categories in a ViewPager2 under a horizontal title strip, and sends
 * incoming article ids on to a detail screen. The category list loaded by the view model's init
 * arrives on newsLiveData and is passed to NewsUpdateHandler. Tapping a title moves the pager to
 * that page. The pager position is saved in onSaveInstanceState and read back into
 * selectedPosition in setupViews. Back, from the close button or the system, goes through an
 * interstitial ad before the activity finishes.
 */
package app.news

import app.ads2.AdManager
import app.ads2.AdLoadMode as AdMode
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.base.BaseActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import com.tools.web.hi.browser.ui.news.SnappingLinearLayoutManager
import app.ui.binding.PagerListBinding
import app.util.setSafeClick
import kotlinx.coroutines.launch
import stats.NewsTabCache
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore as Prefs
import app.browser.ads.ToastHelper

abstract class NewsActivity : BaseActivity<PagerListBinding, NewsViewModel>() {

    @JvmField
    var newsAdapter: NewsTitleAdapter? = null
    @JvmField
    var pagerAdapter: NewsPagerAdapter? = null
    var selectedPosition = 0
    val fragments = mutableListOf<NewsCategoryFragment>()


    /**
     * Scoped to this activity, so the same model survives configuration changes.
     */
    override fun createViewModel(): NewsViewModel {
        return ViewModelProvider(this).get(NewsViewModel::class.java)
    }

    override fun createBinding(): PagerListBinding {
        return PagerListBinding.inflate(layoutInflater)
    }

    override fun initUi() {
        // The category list rebuilds the pages and their title strip.
        getViewModel().newsLiveData.observe(this, Observer {
            NewsUpdateHandler(this, 2).invoke(it)
        })
        getViewModel().init(this)
        handleIntent(intent)
    }

    override fun setupViews(bundle: Bundle?) {
        Analytics.logEvent("HB_News_view_more", null)
        NewsTabCache.viewCount++
        val binding = getBinding()
        // Restores the page saved under the same key in onSaveInstanceState, or 0 on a fresh
        // start.
        selectedPosition = bundle?.getInt("selected_position") ?: 0

        binding!!.ivClose.setSafeClick {
            handleBack()
        }

        val layoutManager = SnappingLinearLayoutManager(this, RecyclerView.HORIZONTAL, false).apply {
            millisPerInch = 100f
        }

        binding!!.list.apply {
            setLayoutManager(layoutManager)
            // The callback gets the tapped title's adapter position and uses it directly as the
            // pager page index, so titles and pages must stay in the same order.
            newsAdapter = NewsTitleAdapter { position ->
                binding!!.pager.currentItem = position
            }.also {
                adapter = it
            }
        }
    }

    private fun handleBack() {
        // Returns without showing an ad when the activity is already going away.
        if (isFinishingOrDestroyed()) {
            return
        }
        AdManager.showInterstitialAd(this, "HB_Ad_Newslist_Back")
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        AdManager.setAdMode(AdMode.DEFAULT)
        AdManager.preloadInsertAd()
        AdManager.preloadNativeAd()
    }

    override fun onBackPressed() {
        // handleBack runs through AppHelper.runAfterAd, which is given the result of asking for
        // the interstitial to show immediately.
        AppHelper.runAfterAd(this, AdManager.showInterstitialAd(this, "HB_Ad_Newslist_Back", showNow = true), false) {
            handleBack()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets a reused instance of this activity open the newly delivered article too.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val id = intent.getLongExtra("ikladijoiajawebkuc", -1L)
        val categoryName = intent.getStringExtra("ikladijoiajawaebkuc")

        // -1 is the default when no id extra was sent, and such intents only show the list.
        if (id == -1L) {
            return
        }
        val openMid = Prefs.getBoolean("kilowhfgasg", false)
        val activity = if (openMid) NewsMidActivity::class.java else NewsDetailActivity::class.java
        // An open NewsMidActivity is finished before a new one is started.
        if (openMid && AppUtils.isActivityOpen(NewsMidActivity::class.java)) {
            AppUtils.finishActivity(NewsMidActivity::class.java)
        }
        val detailIntent = Intent(this, activity).apply {
            // The click is recorded in the app-wide scope while the intent is being built, whether
            // or not the start later succeeds.
            ToastHelper.appScope.launch {
                NewsRepository.recordClick(id)
            }
            putExtra("ikladijoiajawasaebkuc", intent.getBooleanExtra("ikladijoiajawasaebkuc", false))
            putExtra("ikladijoiajawebkuc", id)
            if (categoryName != null) {
                putExtra("ikladijoiajawaebkuc", categoryName)
            }
        }
        startActivity(detailIntent)
    }


    companion object {
        /** Loads the category list again; the pages are rebuilt when it arrives. */
        @JvmStatic
        fun refreshCategories(activity: NewsActivity) {
            activity.getViewModel().init(activity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val binding = getBinding()
        outState.putInt("selected_position", binding!!.pager.currentItem)
    }
}
