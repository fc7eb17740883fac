package com.tools.web.hi.browser.ui.webstore

import android.os.Bundle
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ads2.AdManager
import app.base.BaseActivity
import app.base.BaseViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.CategoryItemState
import app.ui.CategoryState
import app.ui.WebStoreLazyValue
import app.ui.websiteRecyclerView
import app.ui.WebStoreScrollAction
import app.ui.WebStoreViewModel
import app.ui.binding.HomeWebStoreBinding
import com.tools.web.hi.browser.R

/**
 * The web store: site categories in a row and the sites of each below them in a snapping grid;
 * choosing a category scrolls the grid to it, and back leaves through the back interstitial.
 */
class WebStoreActivity : BaseActivity<HomeWebStoreBinding, WebStoreViewModel>() {

    override fun createBinding(): ViewBinding =
        DataBindingUtil.inflate<HomeWebStoreBinding>(layoutInflater, R.layout.activity_webstore, null, false)

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[WebStoreViewModel::class.java]

    /**
     * The lists take their layout managers from the view model through the binding; the footer is
     * sized from the grid's height, and a chosen category scrolls the grid to its header.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        viewModel.itemHeightProvider = { WebStoreLazyValue(this, 1).invoke() as Int }
        viewModel.selectedIndex.observe(this) { WebStoreScrollAction(this, 2).invoke(it) }
        viewModel.lastPositionData.observe(this) { WebStoreScrollAction(this, 1).invoke(it) }
        binding!!.websiteRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                if (view.scrollState != RecyclerView.SCROLL_STATE_SETTLING) selectTopCategory(view)
            }

            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) selectTopCategory(view)
            }
        })
    }

    /**
     * The grid scrolled by hand (or came to rest): the category whose sites are at its top becomes
     * the selected tab, and the tab row scrolls to it.
     */
    fun selectTopCategory(grid: RecyclerView) {
        val first = (grid.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: return
        val header = viewModel.secondaryItemList.take(first + 1).lastOrNull { it is CategoryItemState } as CategoryItemState? ?: return
        val index = viewModel.itemList.indexOfFirst { (it as CategoryState).id == header.id }
        if (index < 0 || viewModel.timeData.value == header.id) return
        viewModel.timeData.value = header.id
        viewModel.lastPositionData.value = index
    }

    /** The lists load once the grid is laid out: the footer is sized from its height. */
    override fun initUi() {
        binding!!.websiteRecyclerView.doOnLayout { viewModel.loadData() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWithBackAd()
    }

    /** Leaves the store after the back interstitial, when one shows. */
    fun finishWithBackAd() {
        val leave: () -> Unit = { finish() }
        AdManager.showInterstitialAd(this, "HB_WebStore_back_insert", leave)
    }
}
