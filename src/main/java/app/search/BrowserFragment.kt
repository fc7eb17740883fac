/*
 * Dialog fragment backed by a ConfirmViewModel that dismisses itself whenever eventState emits,
 * and starts the history check once its views are bound.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.ui.binding.BrowserBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BrowserFragment : BaseDialogFragment<BrowserBinding, ConfirmViewModel>() {
    override fun createViewModel() = ViewModelProvider(this)[ConfirmViewModel::class.java]

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) = BrowserBinding.inflate(inflater, group, false)

    override fun initObservers() {}

    override fun bindViews() {
        viewModel.eventState.observe(this) { dismiss() }
        // MainScope runs on the main thread, so the loading flag is set there after the IO lookup
        // returns.
        MainScope().launch { runAdBlockCheck(this@BrowserFragment) }
    }
}
