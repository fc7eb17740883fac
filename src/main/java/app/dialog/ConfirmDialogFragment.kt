package app.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.translate.ActionLambda
import app.ui.binding.StatsRowBindingBase
import app.context.AppContext
import com.tools.web.hi.browser.R
import app.util.setSafeClick

/**
 * A dialog fragment that shows a title and a detail message, with a "Confirm"
 * and an underlined "Continue" action, each with its own callback.
 */
class ConfirmDialogFragment : BaseDialogFragment<StatsRowBindingBase, DefaultViewModel>() {

    /**
     * Callback for the primary Confirm action, also invoked on cancel.
     */
    var confirmCallback: ActionLambda? = null

    /**
     * Callback for the secondary Continue action.
     */
    var continueCallback: ActionLambda? = null

    /**
     * Value formatted into the title text.
     * Defaults to an empty string if not set.
     */
    var userName: String = ""

    /**
     * The text displayed in the dialog body.
     * Defaults to an empty string if not set.
     */
    var detail: String = ""

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StatsRowBindingBase {
        return StatsRowBindingBase.inflate(inflater)
    }

    override fun initObservers() {
        // No observers are needed for this specific confirmation dialog.
    }

    /**
     * Fills the texts from [userName] and [detail], underlines the Continue
     * button text and sets the click handlers of both buttons.
     */
    override fun bindViews() {
        val binding = binding

        // userName is the format argument of the title string; the empty default still formats
        // cleanly.
        binding.txtUserName.text = AppContext.get().getString(
            R.string.dialog_confirm_welcome_title, userName
        )

        binding.txtDetail.text = detail

        val continueHtmlText = SpannableString(AppContext.get().getString(R.string.dialog_confirm_continue))
        // The span covers the whole text, from 0 to its length.
        continueHtmlText.setSpan(
            UnderlineSpan(), 0, continueHtmlText.length, 0
        )
        binding.btnContinue.text = continueHtmlText

        // Action codes must match ConfirmDialogClickListener: 0 is Confirm and 1 is Continue.
        binding.btnConfirm.setSafeClick(ConfirmDialogClickListener(this, 0))
        binding.btnContinue.setSafeClick(ConfirmDialogClickListener(this, 1))
    }

    /**
     * Called when the dialog is cancelled.
     * Invokes the [confirmCallback].
     */
    override fun onCancel(dialog: DialogInterface) {
        // Cancelling and pressing Confirm end in the same callback, so a caller cannot tell them
        // apart.
        confirmCallback?.invoke()
    }
}
