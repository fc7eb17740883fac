/*
 * Routes one callback value by mode: mode 1 opens the chat unlock confirmation, mode 0 schedules a
 * runnable on the search input after 60 ms, and any other mode stores the value as the session id.
 */
package app.ai

import app.translate.ActionLambda
import app.common.ActionRunnable
import app.ai.UnlockType as AiFeature
import app.ui.binding.AiChatBinding
import com.tools.web.hi.browser.ui.ai.AiChatActivity

class AiChatCallback(val activity: AiChatActivity, val mode: Int) :
    Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?): kotlin.Unit {
        when (mode) {
            1 -> {
                p1 as kotlin.Unit
                UnlockManager.showUnlockConfirm(
                    activity,
                    AiFeature.CHAT,
                    ActionLambda(11, activity, activity)
                )
            }

            0 -> {
                // The cast only checks the type, and the Boolean value itself is unused; a value
                // of another type throws here.
                p1 as Boolean
                val view = (activity.binding!! as AiChatBinding).searchInput
                view.postDelayed(ActionRunnable(12, view, activity), 60)
            }

            else -> {
                p1 as String
                activity.sessionId = p1
            }
        }
    }
}
