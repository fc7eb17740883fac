/*
 * A full-width, content-height dialog with a title, a message and two buttons whose texts can each
 * be overridden. Either button runs its own callback and then dismisses. A back-press cancel
 * dismisses without any callback. The texts are read in setupListeners, so they must be set before
 * that runs.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.base.BaseViewBindingActivity
import app.ui.binding.ButtonPanelBinding2
import app.util.setSafeClick

class TwoButtonDialog(context: Context) : BaseViewBindingActivity<ButtonPanelBinding2>(context) {

    var title: String? = null
    var message: String? = null
    var cancelText: String? = null
    var confirmText: String? = null

    var onCancel: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater): ButtonPanelBinding2 {
        return ButtonPanelBinding2.inflate(inflater)
    }

    override fun setupViews() = with(binding!!) {
        // A null callback still dismisses the dialog.
        btnCancel.setSafeClick { onCancel?.invoke(); dismiss() }
        btnConfirm.setSafeClick { onConfirm?.invoke(); dismiss() }
        setOnCancelListener { dismiss() }
    }

    override fun setupListeners() {
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
        // Each null text leaves the layout's own text in place.
        title?.let { text -> binding!!.titleText.text = text }
        message?.let { text -> binding!!.messageText.text = text }
        cancelText?.let { text -> binding!!.btnCancel.text = text }
        confirmText?.let { text -> binding!!.btnConfirm.text = text }
    }
}
