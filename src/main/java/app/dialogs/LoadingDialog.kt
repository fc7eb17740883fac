/*
 * A non-cancelable full-screen loading screen with a green status bar, whose progress bar animates
 * to 100 over one second. The animator is created in setupListeners and passed to m_2.a with the
 * lifecycle owner before it starts. On dismiss it is passed to m_2.t before the base dismiss runs.
 */
package app.dialogs

import com.tools.web.hi.browser.R
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateDecelerateInterpolator
import app.base.BaseViewBindingActivity
import app.AppUtils
import app.ui.binding.ProgressItemBinding
import com.facebook.appevents.m_2

class LoadingDialog(context: Context) : BaseViewBindingActivity<ProgressItemBinding>(context) {

    /**
     * Null until setupListeners runs, and dismiss skips the m_2.t call while it is null.
     */
    private var progressAnimator: ObjectAnimator? = null

    override fun inflateBinding(inflater: LayoutInflater): ProgressItemBinding {
        return ProgressItemBinding.inflate(inflater)
    }

    override fun dismiss() {
        progressAnimator?.let { animator -> m_2.t(animator) }
        super.dismiss()
    }

    override fun setupViews() = Unit

    override fun setupListeners() {
        window?.let { activeWindow ->
            val statusColor = activeWindow.context.getColor(R.color.green)
            AppUtils.makeStatusBarTransparent(activeWindow)
            AppUtils.tintStatusBar(activeWindow, statusColor)
            activeWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activeWindow.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        setCancelable(false)
        // ofInt with a single value animates from the property's current value up to 100, easing
        // in and out.
        progressAnimator = ObjectAnimator.ofInt(binding!!.progressBar, "progress", 100).apply {
            duration = 1_000
            interpolator = AccelerateDecelerateInterpolator()
            m_2.a(this, lifecycleOwner())
            start()
        }
    }
}
