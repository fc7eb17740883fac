package app.feed

import android.view.ViewGroup
import ads.mediation.LoadedAd
import app.base.BaseViewModel
import app.browser.ads.ToastHelper
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import kotlinx.coroutines.launch

class NewsListViewModel(var parent: FeedViewModel) : BaseViewModel() {

    /** 加载中 */
    val loading = ObservableValue(false)
    /** Set when the list is stale and should load again. */
    val error = ObservableValue<Boolean?>(null)
    val count = ObservableValue(0)

    val adPlacementId = ObservableValue("HB_Ad_News_List_Native")

    companion object {
        // Every NewsListViewModel's items points at this one companion list, so a change made
        // through one instance is seen by all of them.
        val emptyItems = arrayListOf<LoadedAd>()

        /** [emptyItems]: the native ads the feed rows loaded, which the home page destroys with itself. */
        val loaders get() = emptyItems
        // A banner dismissal hides the banner; any other dismissal clears the loading flag
        // instead.
        private fun clearDismissFlag(viewModel: NewsListViewModel, isBanner: Boolean) {
            if (isBanner) viewModel.showBanner.value = false
            else viewModel.loading.value = false
        }

        fun onDismissed(viewModel: NewsListViewModel, isBanner: Boolean): kotlin.Unit {
            clearDismissFlag(viewModel, isBanner)
        }
    }

    val layoutRes = ObservableValue(R.layout.item_native_layout)
    /** 数据列表  */
    val items = emptyItems
    var lastRefreshTime = 0L.toLong()
    val selectedItem = ObservableValue<ViewGroup?>(null)
    val showBanner = ObservableValue(true)

    /** 关闭回调 */
    val onDismiss: (Boolean) -> kotlin.Unit = {
        onDismissed(this, it)
    }

    // The stale-row observer (RatingPromptCallback kind 1) reads the row's values in field form:
    // the ad body shown ([loading]), the ad frame shown ([showBanner]), the reload count ([count])
    // and the time of the last ad ([lastRefreshTime]).
    val isAdShowing = FieldView(loading, false)
    val isAdShown = FieldView(showBanner, false)
    val showCount = FieldView(count, 0)
    /** Whether a row keeps its ad body while no new ad is ready; nothing sets it, so such a row hides it. */
    val isEnabled = ObservableValue<Boolean?>(null)

    fun setLastShowTime(time: Long) {
        lastRefreshTime = time
    }

    /** [source] in field form: [get] gives [empty] while it holds no value. */
    class FieldView<T : Any>(private val source: ObservableValue<T>, private val empty: T) {
        fun get(): T = source.value ?: empty
        fun set(value: T) = source.set(value)
    }

    init {
        // Loading starts as soon as the view model is constructed.
        ToastHelper.appScope.launch { scheduleDownload(this@NewsListViewModel) }
    }
}
