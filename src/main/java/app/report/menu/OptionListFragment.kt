package app.report.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.model.MenuItem2
import app.report.menu.OptionClickListener as CallbackAdapter
import app.ui.binding.RecyclerPanelBinding3

 /**
  * Single-choice dialog. The caller's onClick receives the tapped item and its position.
  */
 class OptionListFragment(
    val title: String,
    val list: List<MenuItem2>,
    val selectedPosition: Int,
    val onClick: (MenuItem2, Int) -> Unit
) : BaseDialogFragment<RecyclerPanelBinding3, DefaultViewModel>() {

    /**
     * The form the system makes the dialog with when it restores it (after a rotation or a process
     * restart): the caller's title, options and onClick are not kept, so it shows no options.
     */
    constructor() : this("", emptyList(), -1, { _, _ -> })

    /** Hands a picked option to [onClick]. */
    fun onOptionClick(item: MenuItem2, position: Int) = onClick(item, position)

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return RecyclerPanelBinding3.inflate(inflater)
    }

    override fun initObservers() {
    }

    override fun bindViews() {
        (binding!! as RecyclerPanelBinding3).titleView.text = title

        val listener = object : CallbackAdapter {
            override fun onItemClick(item: Any, position: Int) {
                // The adapter only passes items from list, so this cast holds.
                item as MenuItem2
                onClick(item, position)
            }
        }

        val adapter = OptionAdapter(list, listener)
        // Set before the adapter is attached, so the first bind already marks the preselected row.
        adapter.selectedIndex = selectedPosition
        (binding!! as RecyclerPanelBinding3).list.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        view?.let {
            // Type 1 applies the same card background as type 0.
            it.post(ViewActionRunnable(it, 1))
        }
    }

}
