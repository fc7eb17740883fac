/*
 * A dialog fragment that lists search engines in a recycler; choosing a row hands that engine to
 * onItemSelected. It has no observers and uses a default view model.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.browser.ads.SearchEngine
import app.ui.binding.RecyclerSectionBinding

class ListFragment : BaseDialogFragment<RecyclerSectionBinding, DefaultViewModel>() {

    /**
     * Read by OptionsAdapter on each row click rather than at bind time, so it can be set or
     * replaced after the list is bound.
     */
    var onItemSelected: ((SearchEngine?) -> Unit)? = null

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecyclerSectionBinding {
        return RecyclerSectionBinding.inflate(inflater)
    }

    override fun initObservers() = Unit

    override fun bindViews() {
        with(binding!!) {
            OptionsAdapter(this@ListFragment).also { adapter ->
                recyclerItems.adapter = adapter
            }
        }
    }
}
