/*
 * A confirmation dialog that sends its cancel and confirm buttons through DialogButtonListener. It
 * uses the default view model and an inflated ActionDialogBinding. Callers assign the lambda
 * properties before showing it, and the listener reads them back when a button is pressed.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.browser.ads.ShakeOnBackKeyListener
import app.ui.binding.ActionDialogBinding
import app.util.setSafeClick

internal class ConfirmDialogFragment3 : BaseDialogFragment<ActionDialogBinding, DefaultViewModel>() {
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(DefaultViewModel::class.java)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActionDialogBinding = ActionDialogBinding.inflate(inflater)

    override fun initObservers() {}

    override fun bindViews() {
        binding.apply {
            btnCancel.setSafeClick(DialogButtonListener(owner = this@ConfirmDialogFragment3, action = 0))
            btnConfirm.setSafeClick(DialogButtonListener(owner = this@ConfirmDialogFragment3, action = 1))
            // Attached only if the dialog already exists. The key listener is given both the root
            // view and the dialog.
            dialog?.also { it.setOnKeyListener(ShakeOnBackKeyListener(root, it)) }
        }
    }

    /**
     * Called by the cancel button after the dialog is dismissed. If it is left null, a press only
     * dismisses.
     */
    var onCancel: (() -> Unit)? = null
    var onAccept: (() -> Unit)? = null
    var onReject: (() -> Unit)? = null
}
