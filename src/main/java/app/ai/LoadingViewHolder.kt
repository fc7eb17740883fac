/*
 * Shows a waiting label and runs an animator while bound, and cancels it on unbind; the animator
 * is built lazily on its first use.
 */
package app.ai

import android.animation.ValueAnimator
import app.translate.ActionLambda
import app.list.BaseBindingHolder as BindingViewHolder
import app.ui.binding.ButtonPairBindingBase
import com.tools.web.hi.browser.R

class LoadingViewHolder(binding: ButtonPairBindingBase) : BindingViewHolder(binding) {
    var lastUpdateTime: Long = System.currentTimeMillis()
    val animator = lazy(
        ActionLambda(
            12,
            binding,
            this
        )
    )

    override fun unbind() {
        (animator.value as ValueAnimator).cancel()
    }

    override fun bind(item: Any) {
        // Reset on every bind, so it holds the time this holder last showed an item.
        lastUpdateTime = System.currentTimeMillis()
        (binding as ButtonPairBindingBase).secondaryButton.setText(R.string.please_wait)
        (animator.value as ValueAnimator).start()
    }
}
