/*
 * Shows a disclaimer dialog whose confirm button counts down from 3 to 0 over three seconds and
 * then accepts by itself. The user can accept early or cancel. The countdown job, the confirm
 * click and the cancel click each cancel the job before dismissing, so only one exit runs. Only
 * the two accept exits run onConfirm, and they tag the accept event "auto" or "user". onConfirm is
 * read only at the moment of acceptance; if it is null, accepting just dismisses.
 */
package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.background.EventReporter
import app.base.BaseDialogFragment
import app.base.DefaultViewModel
import app.ui.binding.ActionDialogBinding
import app.util.setSafeClick
import com.tools.web.hi.browser.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DisclaimerDialog : BaseDialogFragment<ActionDialogBinding, DefaultViewModel>() {
    override fun createViewModel(): DefaultViewModel =
        ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun initObservers() {

    }

    override fun bindViews() {
        EventReporter.trackEvent("HB_Disclaimer_popup", null)
        binding.messageView.setText(R.string.disclamier_content)
        binding.titleView.setText(R.string.disclamier_name)
        // Starting label; the coroutine below rewrites it after each one-second delay.
        binding.btnConfirm.setText(getString(R.string.disclamier_accept) + "(3)")
        // Counts down on the confirm button and accepts automatically at zero
        job=lifecycleScope.launch {
            delay(1000)
            binding.btnConfirm.setText(getString(R.string.disclamier_accept) + "(2)")
            delay(1000)
            binding.btnConfirm.setText(getString(R.string.disclamier_accept) + "(1)")
            delay(1000)
            binding.btnConfirm.setText(getString(R.string.disclamier_accept) + "(0)")
            EventReporter.trackEventWithArg("HB_Disclaimer_popup_accpet", "auto")
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setSafeClick {
            EventReporter.trackEvent("HB_Disclaimer_popup_cancel", null)
            // Cancelling first stops the countdown from calling onConfirm after the user declined.
            job?.cancel()
            dismissAllowingStateLoss()
        }
        binding.btnConfirm.setSafeClick {
            EventReporter.trackEventWithArg("HB_Disclaimer_popup_accpet", "user")
            // Cancelling stops the automatic path from calling onConfirm a second time.
            job?.cancel()
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActionDialogBinding = ActionDialogBinding.inflate(inflater, container, false)

    /**
     * Countdown started in bindViews; null before that.
     */
    var job: Job?=null
    /**
     * Every dismissal through this method stops the countdown, including dismissals not started by
     * the buttons; cancelling an already-cancelled job does nothing.
     */
    override fun dismissAllowingStateLoss() {
        job?.cancel()
        super.dismissAllowingStateLoss()
    }
    /**
     * The callback's return value is ignored.
     */
    var onConfirm: (() -> Any?)? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

}
