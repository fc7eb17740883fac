/*
 * Handles the two buttons of an input dialog, chosen by id. Case 0 puts the dialog into its input
 * state: the field and both buttons become visible at once, the other panels fade out with zero
 * duration, and the keyboard is requested for the field. Any other id shows a toast when the field
 * holds non-blank text and then closes the dialog through the fragment.
 */
package app.news

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.browser.ads.ToastHelper
import app.page.load.AnimationEndListener
import app.page.load.HideViewOnEndListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DialogButtonHandler(private val fragment: InputDialogFragment, private val id: Int) :
    Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        when (id) {
            0 -> {
                // This throws if the fragment's binding has already been cleared.
                val binding = fragment.binding!!
                val views = arrayOf<View>(
                    binding.mTopPanel,
                    binding.mMiddlePanel,
                    binding.mErrorText,
                    binding.mInputField,
                    binding.mPrimaryButton,
                    binding.mSecondaryButton
                )

                // The input field and both buttons are shown, the other panels fade out
                for (view in views) {
                    if (view == binding.mInputField || view == binding.mPrimaryButton || view == binding.mSecondaryButton) {
                        view.visibility = View.VISIBLE
                        view.animate().alpha(1.0F).setDuration(0L)
                            .setListener(AnimationEndListener(1, null)).start()
                    } else {
                        view.animate().alpha(0.0F).setDuration(0L)
                            .setListener(HideViewOnEndListener(view, null, 1)).start()
                    }
                }

                val mInputField = binding.mInputField
                mInputField.requestFocus()
                val context = fragment.requireContext()
                mInputField.requestFocus()
                // This runs on the main dispatcher, so the keyboard request happens after this
                // handler returns and after the field has taken focus.
                MainScope().launch {
                    val inputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputMethodManager?.showSoftInput(mInputField, InputMethodManager.SHOW_IMPLICIT)
                }
                fragment.dialog?.window?.setSoftInputMode(18)
            }

            else -> {
                val text = fragment.binding!!.mInputField.text
                // Input made only of whitespace skips the toast, but the dialog is still
                // dismissed.
                if (!text.trim().isNullOrEmpty()) {
                    ToastHelper.toastRes(2131952591)
                }

                fragment.hideKeyboardAndDismiss()
            }
        }
        // Returning Unit meets the Any return type of the Function1 contract.
        return Unit
    }
}
