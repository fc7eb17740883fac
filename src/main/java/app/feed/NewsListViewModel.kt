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

    init {
        // Loading starts as soon as the view model is constructed.
        ToastHelper.appScope.launch { scheduleDownload(this@NewsListViewModel) }
    }
}
