/*
 * Runs one of three fixed actions for the search screen as a no-argument function that can be
 * handed to listeners, picked by the index given at construction. Index 0 launches
 * SearchHistoryJob(2) in AppScope and empties the view model's primaryItems. Index 1 hides the
 * keyboard and acts on the query according to the current searchMode. Any other index shows a
 * confirm dialog whose confirm callback is a new instance with index 0, so confirming runs the
 * clearing branch.
 */
package search

import analytics.Analytics
import com.tools.web.hi.browser.ui.search.SearchActivity
import app.browser.ads.AppScope
import app.browser.ads.SearchEngines
import app.dialogs.ConfirmDialogFragment
import kotlinx.coroutines.launch
import web.openWebPage

/**
 * Search Activity Action
 */
class SearchActivityAction(
    private val activity: SearchActivity,
    private val _idx: Int
) : () -> Unit {
    override fun invoke() {
        return when(_idx){
            0->{
                // launch returns without waiting, so primaryItems is cleared at once, before the
                // launched job has finished and possibly before it has started.
                AppScope.launch(block = SearchHistoryJob(2))
                (activity.getViewModel() as SearchViewModel).primaryItems.clear()
                Unit
            }
            1->{
                val activity = this.activity
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity)
                val viewModel = activity.getViewModel() as SearchViewModel
                // SearchViewModel keeps searchMode in step with the query. An empty query gives
                // CANCEL, text that UrlUtils treats as a URL gives ACCESS, and anything else gives
                // SEARCH.
                when (viewModel.searchMode.value as RetryPolicy) {
                    RetryPolicy.CANCEL -> {
                        activity.performSearch("", false)
                    }

                    RetryPolicy.SEARCH -> {
                        // 使用搜索引擎搜索
                        Analytics.logEvent("HB_Brow_address_go", null)
                        val searchUrl = SearchEngines.buildBingSearchUrl(viewModel.queryText.value as String)
                        openWebPage(activity, searchUrl, isSearch = true)
                        activity.performSearch(viewModel.queryText.value, true)
                    }

                    RetryPolicy.ACCESS -> {
                        // 直接访问URL
                        Analytics.logEvent("HB_Brow_address_go", null)
                        openWebPage(activity, viewModel.queryText.value as String)
                        activity.performSearch(viewModel.queryText.value, true)
                    }
                }
                Unit
            }
            else->{
                val confirmDialog = ConfirmDialogFragment()
                confirmDialog.setTitleAndDescription(
                    activity.getString(2131952283),
                    activity.getString(2131952596)
                )
                confirmDialog.setButtonTexts(
                    activity.getString(2131952164),
                    activity.getString(2131952211)
                )
                confirmDialog.onConfirmCallback = SearchActivityAction(activity, 0)

                confirmDialog.showSafely(activity.supportFragmentManager)
                Unit
            }
        }
    }
}
