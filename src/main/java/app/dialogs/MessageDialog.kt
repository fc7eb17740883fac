/*
 * A non-cancelable full-screen label that shows either a sync-failed or a sync-complete string,
 * chosen by isFailure when setupListeners runs.
 */
package app.dialogs

import com.tools.web.hi.browser.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.base.BaseViewBindingActivity
import app.ui.binding.LabelItemBinding

class MessageDialog(context: Context) : BaseViewBindingActivity<LabelItemBinding>(context) {

    /**
     * Must be set before setupListeners runs. The default false shows the sync-complete text, and
     * later changes do not update the label.
     */
    var isFailure = false

    override fun inflateBinding(inflater: LayoutInflater): LabelItemBinding {
        return LabelItemBinding.inflate(inflater)
    }

    override fun setupViews() = Unit

    override fun setupListeners() {
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        setCancelable(false)
        binding!!.labelView.setText(if (isFailure) R.string.sync_failed else R.string.sync_complete)
    }
}
