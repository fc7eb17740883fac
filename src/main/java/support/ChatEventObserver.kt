package support

import androidx.lifecycle.Observer
import app.download.model.AdPlacement
import com.tools.web.hi.browser.ui.ai.AiChatActivity

/**
 * Hears that an ad has closed. Kind 9: when it is the unlock ad the AI chat screen asked for (its
 * scene id was kept in sessionId), the limit is lifted and the held message is sent again.
 */
class ChatEventObserver(private val owner: Any, private val kind: Int) : Observer<AdPlacement> {

    override fun onChanged(value: AdPlacement) {
        val activity = owner as AiChatActivity
        if (value.placement != activity.sessionId) return
        activity.sessionId = null
        activity.viewModel.cancelLimit()
    }
}
