/*
 * A prompt dialog that shows a send-reason text and routes its actions through navigator. Tapping
 * the dialog area opens dialog 1, the submit button opens dialog 0, and the later link only
 * closes. Each action dismisses after its navigator call, and that call is skipped while navigator
 * is null.
 */
package app.dialogs

import com.tools.web.hi.browser.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.download.DialogNavigator
import app.ui.binding.DialogSubmitPromptBinding
import app.util.setSafeClick

class SubmitPromptFragment : BaseDialogFragment<DialogSubmitPromptBinding, DefaultViewModel>() {

    var navigator: DialogNavigator? = null

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogSubmitPromptBinding {
        return DialogSubmitPromptBinding.inflate(layoutInflater)
    }

    override fun initObservers() = Unit

    override fun bindViews() = with(binding!!) {
        // send_reason is formatted with the data_lost_reason string as its argument.
        val reason = getString(R.string.send_reason, getString(R.string.data_lost_reason))
        valueView.text = reason
        clDialog.setSafeClick {
            navigator?.openDialog(1)
            dismiss()
        }
        btnSubmit.setSafeClick {
            navigator?.openDialog(0)
            dismiss()
        }
        tvLater.setSafeClick { dismiss() }
    }
}
