package app.common

import androidx.lifecycle.Observer
import app.locale.SpeechManager
import app.translate.BaseViewState

/**
 * Observes a conversation row's read-aloud event and reads the row's translation aloud in the
 * language it was translated into. Kind 20 is handed (holder, state), kind 21 (state, holder).
 */
class ItemCallback(private val kind: Int, private val first: Any, private val second: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val state = (if (kind == 20) second else first) as BaseViewState
        val text = state.primaryLazy.value as String?
        if (value == true && !text.isNullOrEmpty()) {
            SpeechManager.speak(text, state.description, null)
        }
    }
}
