/*
 * A dialog with one text field. Tapping the root, the bottom panel or the secondary button hides
 * the keyboard and closes it, while the primary button shows a toast once the trimmed input is
 * non-empty. Views are wired in bindViews, and every closing path goes through
 * hideKeyboardAndDismiss, which needs the binding to still exist.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.DefaultViewModel
import app.text.StringHelper
import app.ui.binding.LoginFormBinding
import app.util.ViewUtils
import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.R

/**
 * 表单弹出框
 *
 */
class InputDialogFragment : BaseDialogFragment<LoginFormBinding, DefaultViewModel>() {

    override fun createViewModel() = ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?) = LoginFormBinding.inflate(inflater, root, false)

    override fun bindViews() {

        binding!!.apply {

            // The root, the bottom panel and the primary button share one handler, and the id
            // check below tells the primary button apart. Optional views that are null get no
            // handler.
            for (view in arrayOf(root, mBottomPanel, mPrimaryButton)) {

                if (view != null) {

                    ViewUtils.setOnSafeClick(view) {

                        if (view.id == mPrimaryButton?.id) {

                            val inputText = mInputField.text.toString()

                            if (inputText.isBlank()) {

                                return@setOnSafeClick Unit

                            }

                            // Blank input is rejected above, and this second check covers whatever
                            // StringHelper.trimSpace leaves empty.
                            val key = StringHelper.trimSpace(inputText)

                            if (key.isEmpty()) {

                                return@setOnSafeClick Unit

                            }

                            // Submitting only shows a toast and leaves the dialog open.
                            ToastHelper.toastRes(R.string.submitted_successfully)

                        } else {

                            hideKeyboardAndDismiss()

                        }

                    }

                }

            }

            // An empty handler makes the middle panel take its own taps, so they do not reach
            // the root's dismiss handler.
            mMiddlePanel?.let { ViewUtils.setOnSafeClick(it) {} }

            mSecondaryButton?.let {

                ViewUtils.setOnSafeClick(it) {

                    // Clears any key listener on the root before closing.
                    root.setOnKeyListener(null)

                    hideKeyboardAndDismiss()

                }

            }

        }

    }

    override fun initObservers() {}

    /**
     * 隐藏输入键盘, 并关闭弹出框
     *
     */
    fun hideKeyboardAndDismiss() {

        // requireContext and binding!! throw once the view is gone, so this may only be called
        // while the dialog's view exists.
        val context = requireContext()

        val view = binding!!.mInputField

        // The keyboard is hidden through the input field's window token. Failures are only
        // printed, so the dialog is still dismissed below.
        try {

            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            view.requestFocus()

            manager.hideSoftInputFromWindow(view.windowToken, 0)

        } catch (e: Exception) {

            e.printStackTrace()

        }

        // dismissAllowingStateLoss closes the dialog even after state has been saved, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss()

    }

}
