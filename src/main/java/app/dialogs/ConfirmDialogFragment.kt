/*
 * Yes/no dialog whose text and callbacks are set by the caller before it is shown. bindViews
 * copies the strings or string resources into the layout, and each button hands off to
 * ConfirmDialogClickListener. A back press or outside touch reaches onCancel instead, which also
 * runs onCancelCallback, so that callback can fire from either path.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.ui.binding.ActionDialogBinding
import app.util.setSafeClick

class ConfirmDialogFragment : BaseDialogFragment<ActionDialogBinding, DefaultViewModel>() {

	/**
	 * Resource ids win over the plain strings: bindViews applies them after the strings, so when
	 * both are set the resource text is what shows.
	 */
	var titleRes: Int? = null
	var descriptionRes: Int? = null
	var cancelTextRes: Int? = null
	var confirmTextRes: Int? = null

	var title: String? = null
	var description: String? = null
	var cancelText: String? = null
	var confirmText: String? = null

	/**
	 * Return values are ignored; a null callback means the button only dismisses.
	 */
	var onCancelCallback: (() -> Any?)? = null
	var onConfirmCallback: (() -> Any?)? = null

	override fun createViewModel(): BaseViewModel {
		val viewModelStore = viewModelStore
		val factory = defaultViewModelProviderFactory
		val extras = defaultViewModelCreationExtras
		return ViewModelProvider(viewModelStore, factory, extras)[DefaultViewModel::class.java]
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {

		val viewBinding = ActionDialogBinding.inflate(inflater, container, false)
		return viewBinding
	}

	override fun initObservers() {
		// Index 0 selects the cancel branch in ConfirmDialogClickListener and 1 selects the
		// confirm branch.
		binding.btnCancel.setSafeClick(ConfirmDialogClickListener(this, 0))
		binding.btnConfirm.setSafeClick(ConfirmDialogClickListener(this, 1))
	}

	override fun bindViews() {
		title?.let { binding.messageView.text = it }
		description?.let { binding.titleView.text = it }
		cancelText?.let { binding.btnCancel.text = it }
		confirmText?.let { binding.btnConfirm.text = it }

		titleRes?.let { binding.messageView.setText(it) }
		descriptionRes?.let { binding.titleView.setText(it) }
		cancelTextRes?.let { binding.btnCancel.setText(it) }
		confirmTextRes?.let { binding.btnConfirm.setText(it) }
	}

	/**
	 * Runs only when the dialog is cancelled, not when a button dismisses it, because dismissing
	 * does not go through onCancel; the buttons call onCancelCallback themselves.
	 */
	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		onCancelCallback?.invoke()
	}

	/**
	 * Fills only the String fields, so a titleRes or descriptionRes set as well would overwrite
	 * these texts in bindViews.
	 */
	fun setTitleAndDescription(title: String, desc: String) {
		this.title = title
		this.description = desc
	}

	fun setButtonTexts(cancel: String, confirm: String) {
		this.cancelText = cancel
		this.confirmText = confirm
	}
}
