/*
 * Shows the browsing-history list. The view model supplies both the RecyclerView adapter and the
 * observed item list, and initUi starts the load. setupViews wires the list, a soft-keyboard
 * listener, the adapter's item listener, keyboard show and hide tied to search-field focus, a
 * scroll listener and the two buttons.
 */
package com.tools.web.hi.browser.ui.history

import app.util6.ActionRunner
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.getSystemService
import app.base.BaseActivity
import app.ui.binding.HistoryBinding
import app.bookmark.DispatchLambda
import app.media3.MultiTaskHandler
import history.HistoryScrollListener
import history.HistoryViewModel

class HistoryActivity : BaseActivity<HistoryBinding, HistoryViewModel>() {

    override fun createViewModel(): HistoryViewModel {
        return viewModels<HistoryViewModel>().value
    }

    override fun createBinding(): HistoryBinding {
        return HistoryBinding.inflate(layoutInflater)
    }

    override fun initUi() {
        viewModel.loadItems()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // With no item animator, list updates apply without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = viewModel.getListController()

        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(window, MultiTaskHandler(this, 17))

        viewModel.getListController().listener = ActionRunner(this, 23)

        // Gaining focus asks for the keyboard with SHOW_IMPLICIT, and losing focus hides it
        // through the field's window token. The safe calls skip both when the InputMethodManager
        // lookup returns null.
        binding.searchInput.setOnFocusChangeListener() { _, focus ->
            val imm = getSystemService<InputMethodManager>()
            if (focus) {
                imm?.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
            } else {
                imm?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
            }
        }

        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel.getListItems().observe(this, DispatchLambda(this, 15));

        binding.recyclerView.addOnScrollListener(HistoryScrollListener(this))
        // Back runs the screen's back command; the back-to-top button, shown by the scroll listener, scrolls the list up.
        focus.ViewBindingAdapter.setClickAction(binding.ivBack, viewModel.stateHolder.backAction)
        binding.fabUp.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }
    }

}
