/*
 * Hosts the clear-data choice list as a dialog. The view model comes from a ViewModelProvider
 * scoped to this fragment and the layout from DialogListBinding. Any change observed on the view
 * model's selected count dismisses the dialog.
 */
package app.home.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.ui.binding.DialogListBinding

class HomeFragment : BaseDialogFragment<DialogListBinding, HomeViewModel>() {

    override fun createViewModel(): BaseViewModel {
        val vm = ViewModelProvider(this).get(HomeViewModel::class.java)
        return vm
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return DialogListBinding.inflate(inflater, container, false)
    }

    override fun bindViews() {
        getViewModel().getSelectedCount().observe(this) {
            dismiss()
        }
    }

    override fun initObservers() = Unit

}
