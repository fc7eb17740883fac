/*
 * A full-screen confirm prompt on a transparent window: both buttons close it, and only the
 * confirm button runs onConfirm first. The message and icon are read once in setupListeners, so
 * they must be assigned before that runs; later changes are not shown.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.base.BaseViewBindingActivity
import app.ui.binding.ConfirmDialogBinding
import app.util.setSafeClick

class ConfirmDialog(context: Context) : BaseViewBindingActivity<ConfirmDialogBinding>(context) {

    /**
     * Called just before dismiss on confirm; the cancel button and a back-press cancel skip it and
     * only dismiss.
     */
    var onConfirm: (() -> Unit)? = null
    var message: String? = null
    var iconRes: Int? = null

    override fun inflateBinding(inflater: LayoutInflater): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater)
    }

    override fun setupViews() = with(binding!!) {
        btnCancel.setSafeClick { dismiss() }
        btnConfirm.setSafeClick { onConfirm?.invoke(); dismiss() }
        setOnCancelListener { dismiss() }
    }

    override fun setupListeners() {
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        // A null message or icon keeps whatever the layout already shows.
        message?.let { text -> binding!!.messageView.text = text }
        iconRes?.let { res -> binding!!.iconView.setImageResource(res) }
    }
}
