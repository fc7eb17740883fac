/*
 * Shows the notification guide layout as a dialog backed by its own DefaultViewModel and raises
 * ActivityTimer.dialogShowing while its views exist. Its three taps go through PopupClickAction by
 * kind: later dismisses the dialog, while confirm and the root view both start the notification
 * permission request.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.timer.ActivityTimer
import app.ui.binding.DialogGuideNotifyBinding
import androidx.viewbinding.ViewBinding
import app.util.ViewUtils

class ConfirmDialogFragment2 :

    BaseDialogFragment<DialogGuideNotifyBinding, DefaultViewModel>() {

    var onDismissCallback: (() -> Unit)? = null // Callback when dialog is dismissed

    var onConfirmCallback: (() -> Unit)? = null

    var onCancelCallback: (() -> Unit)? = null

    override fun onReady() {
        // Drop the dismiss callback
        onDismissCallback = null
    }

    /**
     * Looks up the view model under the same default key string that androidx get(Class) uses, so
     * it returns any DefaultViewModel already held in this fragment's store. qualifiedName is null
     * for local or anonymous classes, which is why those throw.
     */
    override fun createViewModel(): BaseViewModel {
        val provider = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = DefaultViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java]
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ViewBinding =
        DialogGuideNotifyBinding.inflate(layoutInflater)

    override fun initObservers() {
        // No observers needed for this simple dialog
    }

    override fun bindViews() {
        // Set here and cleared in onDestroyView, so the flag stays true only while this dialog's
        // views exist.
        ActivityTimer.dialogShowing =
            true

        ViewUtils.setOnClick(
            binding.tvLater,
            PopupClickAction(owner = this, kind = 0)
        )

        ViewUtils.setOnClick(
            binding.btnConfirm,
            PopupClickAction(owner = this, kind = 1)
        )

        // A tap anywhere on the root view follows the same path as the confirm button.
        ViewUtils.setOnClick(
            binding.root,
            PopupClickAction(owner = this, kind = 2)
        )
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ActivityTimer.dialogShowing =
            false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, and only if a callback is still assigned at that moment.
        onDismissCallback?.invoke()
    }
}
