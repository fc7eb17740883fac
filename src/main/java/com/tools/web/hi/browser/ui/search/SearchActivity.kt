/*
 * Search screen for the address bar. setupViews connects the search input, history list and
 * subtitle text to handlers, and links the view model's callback slots and observable states back
 * to this activity. initUi then submits the query passed in the intent. performSearch may record a
 * URL in history and then always launches the finishing coroutine. A native ad sits in
 * contentFrame: updateAdVisibility sets the adEnabled gate, loadAd decides whether to show,
 * request or hide the ad, and the held ad is destroyed when it is replaced or in onDestroy.
 */
package com.tools.web.hi.browser.ui.search

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ads.mediation.LoadedAd
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.BindingState
import app.base.BindingState2
import app.browser.ads.AppScope
import app.coroutines.Coroutines
import app.media3.DispatchHandler
import app.page.load.DispatchClickListener
import app.translate.ObserverAdapter
import app.translate.WindowInsetsListener
import app.ui.binding.SearchPanelBindingBase
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import search.HistoryInsertJob
import search.SearchActivityAction
import search.SearchActivityCallback
import search.SearchEditorActionListener
import search.SearchFinishCoroutine
import search.SearchFocusCoroutine
import search.SearchFocusListener
import search.SearchScrollListener
import search.SearchViewModel
import app.tabs.TabManager

class SearchActivity : BaseActivity<SearchPanelBindingBase, SearchViewModel>() {
    /**
     * While true, onBackPressed swallows the back key instead of closing the screen.
     */
    @JvmField
    var backPressDisabled = false
    /**
     * The ad this screen owns. loadAd swaps it only for a different non-null ad and destroys the
     * old one; onDestroy destroys whatever is still held.
     */
    @JvmField
    var nativeAd: LoadedAd? = null
    /**
     * Gate read by loadAd. While false, the ad frame is hidden and no ad is requested.
     */
    @JvmField
    var adEnabled = false

    /**
     * Every binding!! access here requires the binding to exist before this runs, otherwise it
     * throws.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_Brow_address_enter", null)
        // Soft-keyboard changes on this window go to a WindowInsetsListener bound to this
        // activity. onDestroy later removes a global-layout listener that is stored on the content
        // view's tag.
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(window, WindowInsetsListener(this, 9))
        (binding!! as SearchPanelBindingBase).searchInput.setOnEditorActionListener(
            SearchEditorActionListener(
                this
            )
        )
        (getViewModel() as SearchViewModel).callbacks.secondWrapper = BindingState(
            0,
            SearchActivityAction(
                this,
                2
            )
        )
        (getViewModel() as SearchViewModel).loadingState.observe(
            this,
            ObserverAdapter(
                23,
                SearchActivityCallback(this, 4)
            )
        )
        (binding!! as SearchPanelBindingBase).searchInput
            .setOnFocusChangeListener(SearchFocusListener())
        (getViewModel() as SearchViewModel).errorState
            .observe(
                this,
                ObserverAdapter(
                    23,
                    SearchActivityCallback(this, 5)
                )
            )
        (getViewModel() as SearchViewModel).suggestionVisibility.observe(
            this,
            ObserverAdapter(
                23,
                SearchActivityCallback(this, 6)
            )
        )
        (binding!! as SearchPanelBindingBase).historyList
            .addOnScrollListener(SearchScrollListener(this))
        (getViewModel() as SearchViewModel).callbacks.secondAction = BindingState2(
            0,
            SearchActivityCallback(
                this,
                0
            )
        )
        (getViewModel() as SearchViewModel).callbacks.firstAction = BindingState2(
            0,
            SearchActivityCallback(
                this,
                1
            )
        )
        (getViewModel() as SearchViewModel).callbacks.thirdAction = BindingState2(
            0,
            SearchActivityCallback(
                this,
                2
            )
        )
        (getViewModel() as SearchViewModel).callbacks.fourthAction = BindingState2(
            0,
            SearchActivityCallback(
                this,
                3
            )
        )
        (getViewModel() as SearchViewModel).callbacks.firstWrapper = BindingState(
            0,
            SearchActivityAction(
                this,
                1
            )
        )
        // Launched on lifecycleScope, so the focus coroutine is cancelled if the activity is
        // destroyed before it completes.
        Coroutines.launch(
            this@SearchActivity.lifecycleScope,
            null,
            null,
            SearchFocusCoroutine(
                this@SearchActivity,
                null
            ),
            3
        )
        (binding!! as SearchPanelBindingBase).subtitleText.setOnClickListener(
            DispatchClickListener(
                this,
                22
            )
        )
    }

    /**
     * Example: performSearch("example.com", true) outside private mode inserts a history entry and
     * then finishes. performSearch("", true), or any call in private mode or with isUrl false,
     * skips the insert but still finishes.
     */
    fun performSearch(query: String?, isUrl: Boolean) {
        if (isUrl) {
            // History is only recorded outside private mode
            if (!TabManager.isPrivateMode()) {
                // query must be non-null on this path or the !! throws. An empty string is never
                // stored.
                if (query!!.length > 0) {
                    // The insert runs on AppScope.scope, not on this activity's lifecycleScope, so
                    // it is not cancelled with the activity's lifecycle.
                    Coroutines.launch(
                        AppScope.scope,
                        null,
                        null,
                        HistoryInsertJob(query, null),
                        3
                    )
                }
            } else {
                val queryValue = (getViewModel() as SearchViewModel).queryText.value as String?
            }
        } else {
            val queryValue = (getViewModel() as SearchViewModel).queryText.value as String?
        }
        // The history job is only started, not awaited, so finishing does not wait for the insert.
        Coroutines.launch(this.lifecycleScope, null, null, SearchFinishCoroutine(this, null), 3)
    }
    
    /**
     * Sends the KEY_INITIAL_TEXT extra to submitSearch, with a missing extra becoming an empty
     * string, then loads recommendations. subtitleText is VISIBLE (0) only when secondaryItems is
     * non-empty, otherwise GONE (8).
     */
    public override fun initUi() {
        val initialQueryValue = getIntent().getStringExtra("KEY_INITIAL_TEXT")
        (getViewModel() as SearchViewModel).submitSearch(this, initialQueryValue ?: "")
        (getViewModel() as SearchViewModel).loadRecommendations(this)
        (binding!! as SearchPanelBindingBase).chipFlexLayout.maxLine = 2
        (binding!! as SearchPanelBindingBase).subtitleText.visibility =
            (if (!(getViewModel() as SearchViewModel).secondaryItems.isEmpty()) 0 else 8)

    }

    /**
     * Turning the gate on calls loadAd(false) only when contentFrame is not already VISIBLE, so an
     * ad on screen is not requested again. Turning it off hides the frame but keeps nativeAd, so a
     * later call can show it again.
     */
    fun updateAdVisibility(visible: Boolean) {
        this.adEnabled = visible
        if (visible) {
            if ((binding!! as SearchPanelBindingBase).contentFrame.visibility != View.VISIBLE) {
                loadAd(false)
            }
        } else {
            (binding!! as SearchPanelBindingBase).contentFrame.visibility = View.GONE
        }
    }

    /**
     * Checks run in order. A destroyed or finishing activity does nothing, and a closed gate hides
     * the frame. Before the application is initialized, or while inForeground is set, the frame
     * only shows an ad that is already held. Only past these checks is a native ad shown into
     * trailingFrame, with requestIfNeeded passed through to AdManager.
     */
    fun loadAd(requestIfNeeded: Boolean) {
        if (isDestroyedOrFinishing()) {
            return
        }
        if (!this.adEnabled) {
            (binding!! as SearchPanelBindingBase).contentFrame.visibility = View.GONE
            return
        }
        if (!BaseApplication.initialized) {
            (binding!! as SearchPanelBindingBase).contentFrame.visibility =
                (if (nativeAd != null) View.VISIBLE else View.GONE)
            return
        }
        if (BaseApplication.inForeground) {
            (binding!! as SearchPanelBindingBase).contentFrame.visibility =
                (if (nativeAd != null) View.VISIBLE else View.GONE)
            return
        }
        (binding!! as SearchPanelBindingBase).contentFrame.visibility = View.VISIBLE
        val newNativeAd = AdManager.showNativeAd(
            this,
            (binding!! as SearchPanelBindingBase).trailingFrame,
            "HB_Search_native",
            R.layout.ad_native_search, requestIfNeeded, DispatchHandler(this, 18)
        )
        // Keep the previous ad when no new one was shown
        if (newNativeAd != null) {
            // Example: with ad A held, a returned B destroys A and keeps B. A returned A keeps A
            // without destroying it, and a returned null keeps A.
            if (nativeAd !== newNativeAd) nativeAd?.destroy()
            nativeAd = newNativeAd
        }
        (binding!! as SearchPanelBindingBase).contentFrame.visibility =
            (if (this.adEnabled && nativeAd != null) 0 else 8)
    }

    override fun onBackPressed() {
        if (!this.backPressDisabled) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Remove the layout listener kept in the content view's tag
        val contentView = getWindow().findViewById<View?>(android.R.id.content)
        if (contentView != null) {
            val listener = contentView.getTag(-8)
            // Only a global-layout listener is removed and its tag cleared. Any other value stored
            // under that key is left untouched.
            if (listener is ViewTreeObserver.OnGlobalLayoutListener) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener)
                contentView.setTag(-8, null)
            }
        }
        // The held ad is destroyed even when contentFrame is hidden, because
        // updateAdVisibility(false) hides the frame without releasing the ad.
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The ad decision runs again each time the screen resumes, with requestIfNeeded false.
        loadAd(false)
    }
    
    override fun createViewModel(): BaseViewModel {
        // ViewModelProvider(this) returns the same SearchViewModel instance across configuration
        // changes of this activity.
        return ViewModelProvider(this)[SearchViewModel::class.java]
    }

    override fun createBinding(): ViewDataBinding {
        return SearchPanelBindingBase.inflate(layoutInflater)
    }

    companion object {
        /** Read by Java callers (the search box's focus listener) before they act on the screen. */
        const val defaultValue = 0
    }
}
