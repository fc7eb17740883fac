package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tools.web.hi.browser.R
import app.base.BaseViewBindingActivity
import app.AppUtils
import app.ui.binding.LoadingDialogBinding
import androidx.viewbinding.ViewBinding

/**
 * Full-screen loading overlay; its message view shows only when messageResId is non-null.
 */
class LoadingDialog2 : BaseViewBindingActivity<ViewBinding> {
    /**
     * A string resource id for the message; null hides the message view.
     */
    var messageResId: Int? = null

    constructor(context: Context, messageResId: Int) : super(context) {
        // The callers pass 0 for no message.
        if (messageResId != 0) this.messageResId = messageResId
    }

    constructor(context: Context) : super(context)

    override fun inflateBinding(layoutInflater: LayoutInflater):
            ViewBinding = LoadingDialogBinding.inflate(layoutInflater)

    override fun setupViews() {
        // No additional setup needed
    }

    /**
     * Configure dialog behavior and content
     */
    override fun setupListeners() {
        // Configure window properties
        window?.let { window ->
            // Set status bar color
            val statusBarColor = window.context.getColor(R.color.main_background)
            // The status bar is made transparent first, then tinted with main_background.
            AppUtils.makeStatusBarTransparent(window)
            AppUtils.tintStatusBar(window, statusBarColor)

            // Make background transparent
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Matching the parent in both directions with a transparent background lets the
            // overlay cover the whole screen.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Set dialog behavior
            setCancelable(false)
        }

        // Set custom message if provided
        messageResId?.let {
            (binding as LoadingDialogBinding).message.setText(it)
        }

        // Hide message view if no message is provided
        if (messageResId == null) {
            (binding as LoadingDialogBinding).message.visibility = View.GONE
        }
    }
}
