/*
 * A one-button notice dialog that pauses ActivityTimer while its view exists and calls
 * AdConfig.reset on dismissal. The OK button runs onConfirm with this fragment and then passes the
 * clicked view to callback. The button does not dismiss by itself, so closing is left to those
 * handlers or to the user.
 */
package app.dialogs

import ads.mediation.AdConfig
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.sniff.MultiActionListener
import app.ui.binding.TitleBindingBase
import app.timer.ActivityTimer
import app.util.setSafeClick

class NoticeFragment : BaseDialogFragment<TitleBindingBase, DefaultViewModel>() {

    var message: String? = null
    var callback: MultiActionListener? = null

    /** Run with this dialog when it is confirmed, before it closes. */
    var onConfirm: ((NoticeFragment) -> Unit)? = null

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[DefaultViewModel::class.java]

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TitleBindingBase {
        return TitleBindingBase.inflate(inflater)
    }

    override fun initObservers() = Unit

    override fun bindViews() {
        // The timer is paused when the views are bound and resumed in onDestroyView, so the pause
        // spans the lifetime of this view.
        ActivityTimer.isPaused = true
        message?.let { text -> binding!!.subtitleView.text = text }
        binding!!.btnOk.setSafeClick {
            onConfirm?.invoke(this@NoticeFragment)
            callback?.invoke(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ActivityTimer.isPaused = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling, whichever path closed the dialog.
        AdConfig.reset()
    }
}
