/*
 * Handles clicks on the onboarding buttons; every button type ends in the activity's
 * requestDefaultApp call.
 */
package app.launch

import android.view.View
import com.tools.web.hi.browser.ui.init.InitFirstActivity

/**
 * InitFirstActivity 点击监听器适配器
 * 处理多个按钮的点击事件
 */
class InitFirstClickListener(
    private val activity: InitFirstActivity,
    private val buttonType: Int
) : (View) -> Unit {

    override fun invoke(t: View) {
        when (buttonType) {
            BUTTON_SET_DEFAULT -> {
                // 设置为默认按钮
                activity.requestDefaultApp()
            }
            else -> {
                // 继续按钮
                activity.requestDefaultApp()
            }
        }
    }

    companion object {
        /**
         * Any value other than BUTTON_SET_DEFAULT, including BUTTON_CONTINUE, takes the else
         * branch.
         */
        const val BUTTON_SET_DEFAULT = 0
        const val BUTTON_CONTINUE = 1
    }
}
