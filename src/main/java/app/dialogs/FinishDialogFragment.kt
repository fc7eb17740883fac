/*
 * Shows the finish layout as a dialog backed by a DefaultViewModel from its own store. It resets
 * ActivityTimer.finishShowing when the dialog goes away.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.background.EventReporter
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.timer.ActivityTimer
import app.ui.binding.FinishDialogBinding
import androidx.viewbinding.ViewBinding
import app.web.DownloadGuideHelper

class FinishDialogFragment :
    BaseDialogFragment<FinishDialogBinding, DefaultViewModel>() {

    /**
     * Uses the androidx default key built from the class name, so the lookup returns the same
     * instance get(Class) would. A class with no qualified name cannot be keyed and is rejected.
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
        FinishDialogBinding.inflate(layoutInflater)

    override fun initObservers() {
        // No observers needed for this dialog
    }

    override fun bindViews() {
        EventReporter
        DownloadGuideHelper.lastUrl
        // appName is read here before it has been initialized
        throw UninitializedPropertyAccessException("lateinit property appName has not been initialized")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after the base dismissal runs, so the flag drops whenever the dialog is
        // dismissed.
        ActivityTimer.finishShowing = false
    }
}
