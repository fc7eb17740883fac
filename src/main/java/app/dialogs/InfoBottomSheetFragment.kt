/*
 * Bottom sheet with a title, a styled body and one confirm button. bindViews applies each of the
 * three fields only if it was set before the sheet is shown. The button's click goes through
 * DispatchLambda with index 6. onStart forces the sheet fully open.
 */
package app.dialogs

import android.content.DialogInterface
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.bookmark.DispatchLambda
import app.translate.InitTask
import app.ui.binding.ActionRowBinding
import app.util.setSafeClick
import com.google.android.material.bottomsheet.BottomSheetBehavior

class InfoBottomSheetFragment : BaseDialogFragment<ActionRowBinding, DefaultViewModel>() {

	var title: String? = null
	/**
	 * Kept as a SpannableString so that any spans it carries survive when it is set on
	 * primaryText.
	 */
	var body: SpannableString? = null
	var confirmText: String? = null
	var callback: InitTask? = null

	override fun createViewModel(): BaseViewModel {
		return ViewModelProvider(
			viewModelStore,
			defaultViewModelProviderFactory,
			defaultViewModelCreationExtras
		)[DefaultViewModel::class.java]
	}

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
		return ActionRowBinding.inflate(inflater, container, false)
	}

	override fun initObservers() {
		binding.btnConfirm.setSafeClick(DispatchLambda(this, 6))
	}

	override fun bindViews() {
		title?.let { binding.secondaryText.text = it }
		body?.let { binding.primaryText.text = it }
		confirmText?.let { binding.btnConfirm.text = it }
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
	}

	override fun onReady() {
	}

	override fun onStart() {
		super.onStart()
		// The bottom sheet container is the parent of the fragment's root view
		val parent: ViewParent? = view?.parent
		// Looked up in onStart, once the view is attached; BottomSheetBehavior.from needs a view
		// whose layout params hold a BottomSheetBehavior.
		val bottomSheet = parent as? View
		val behavior = BottomSheetBehavior.from(bottomSheet!!)
		// The expanded state shows the whole content at once rather than the collapsed peek
		// height.
		behavior.state = BottomSheetBehavior.STATE_EXPANDED
	}

}
