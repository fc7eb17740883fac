package app.common

import android.view.View
import app.ui.binding.SearchBarBinding2
import com.tools.web.hi.browser.ui.ai.AiChatActivity

/**
 * A deferred step of a screen, posted on one of its views. Kind 12: the AI chat list scrolls to its
 * newest row (posted once the new row has been laid out).
 */
class ActionRunnable(private val kind: Int, private val view: View, private val owner: Any) : Runnable {

    override fun run() {
        val activity = owner as AiChatActivity
        if (activity.isFinishing || activity.isDestroyed) return
        val list = (activity.binding as SearchBarBinding2).resultList
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(count - 1)
    }
}
