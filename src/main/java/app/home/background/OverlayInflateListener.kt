/*
 * Sets up the guide overlay when its ViewStub inflates. It binds the view and places the
 * highlighted oval relative to position. It then puts the content layout just below that oval and
 * wires both the mask and the action button to OverlayClickListener.
 */
package app.home.background

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import home.feed.ExpandAppBarAction
import app.ui.binding.OverlayGuideBindingBase
import app.util.setSafeClick

class OverlayInflateListener(
    private val position: Int,
    private val checkOnce: ExpandAppBarAction
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, view: View?) {
        if (view != null) {
            val binding = DataBindingUtil.bind<OverlayGuideBindingBase>(view)
            if (binding != null) {
                val rootLayout = binding.rootLayout
                val actionButton = binding.actionButton
                val anchorTouch = binding.guideOverlay

                // The oval starts com.facebook.appevents.i_2.l(8) above the given position.
                anchorTouch.setTopMargin((position - com.facebook.appevents.i_2.l(8)).toFloat())

                // 放在高亮区域下方
                val y = anchorTouch.getOvalBottom()

                val layoutParams = rootLayout.layoutParams as FrameLayout.LayoutParams
                // The layout's top margin is getOvalBottom plus 5 dp converted by dpToPx, read
                // after the oval's own top margin has been set.
                layoutParams.topMargin = (anchorTouch.dpToPx(5.0F) + y).toInt()
                rootLayout.layoutParams = layoutParams

                // 点击遮罩或下一步按钮时隐藏引导
                binding.root.setSafeClick(OverlayClickListener(binding, checkOnce, 0))
                actionButton.setSafeClick(OverlayClickListener(binding, checkOnce, 1))
            }
        }
    }

}
