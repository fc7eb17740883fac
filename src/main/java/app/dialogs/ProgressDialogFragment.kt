/*
 * Dialog with a single cancel button; the click goes through DispatchLambda with index 7, and
 * onClick exposes onCancelAction. setupViews raises the shared ActivityTimer.isDialogShowing flag
 * and onDismiss lowers it, so the flag tracks whether this dialog is up.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.action.CancelAction
import app.base.BaseViewBindingDialogFragment
import app.base.DefaultViewModel
import app.bookmark.DispatchLambda
import app.ui.binding.SimpleTextBinding
import app.timer.ActivityTimer
import app.util.setSafeClick

class ProgressDialogFragment : BaseViewBindingDialogFragment<SimpleTextBinding, DefaultViewModel>() {

	var onCancelAction: CancelAction? = null

	/** The cancel button's action ([onCancelAction]), as the button's click handler reads it. */
	val onClick: CancelAction?
		get() = onCancelAction

	override fun createViewModel(): DefaultViewModel {
		return ViewModelProvider(
			viewModelStore,
			defaultViewModelProviderFactory,
			defaultViewModelCreationExtras
		)[DefaultViewModel::class.java]
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleTextBinding {

		// Inflated without a parent; the container argument is not used.
		val viewBinding = SimpleTextBinding.inflate(inflater, null, false)
		return viewBinding
	}

	override fun setupViews() {
		// Raised here and lowered only in onDismiss, so a dialog that is never dismissed leaves
		// the flag true.
		ActivityTimer.isDialogShowing = true
		binding.btnCancel.setSafeClick(DispatchLambda(this, 7))
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		ActivityTimer.isDialogShowing = false
	}
}
