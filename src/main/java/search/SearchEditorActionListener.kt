package search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tools.web.hi.browser.ui.search.SearchActivity
import app.ui.binding.SearchPanelBindingBase

/**
 * 输入法触发 GO 动作时点击 backIcon（提交按钮）。
 */
class SearchEditorActionListener(
    private val activity: SearchActivity
) : TextView.OnEditorActionListener {
    /**
     * Only IME_ACTION_GO is consumed. Clicking backIcon, which the binding gives the submit
     * command, sends keyboard submits through the same path as a tap. Other actions return
     * false and keep default handling.
     */
    override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
        var actionResult = false
        if (i == EditorInfo.IME_ACTION_GO) {
            val panel = activity.binding as SearchPanelBindingBase
            panel.backIcon.performClick()
            actionResult = true
        }
        return actionResult
    }
}
