/*
 * Presents a dialog whose content comes from ResultDialogViewModel. When the views are bound, the
 * model is asked to show the view for selectedIndex, and its model value is observed through a
 * LambdaObserver that wraps a DispatchLambda. Set selectedIndex and onDismissCallback before the
 * dialog binds and closes, since they are read at those points.
 */
package app.focus

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.bookmark.DispatchLambda
import app.translate.LambdaObserver
import app.ui.binding.DialogResultBinding

class ResultDialogFragment : BaseDialogFragment<DialogResultBinding, ResultDialogViewModel>() {
    var onConfirm: (() -> Any?)? = null
    var selectedIndex = 0
    var onDismissCallback: (() -> Any?)? = null

    override fun createViewModel(): ResultDialogViewModel {
        return ViewModelProvider(this)[ResultDialogViewModel::class.java]
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): DialogResultBinding {
        return DialogResultBinding.inflate(layoutInflater, group, false)
    }

    override fun initObservers() {}

    override fun bindViews() {
        viewModel.showTempView(selectedIndex)
        viewModel.getModel().observe(this, LambdaObserver(DispatchLambda(this, 14)))
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base dismissal handling, and nothing runs if no callback is set.
        onDismissCallback?.invoke()
    }


}
