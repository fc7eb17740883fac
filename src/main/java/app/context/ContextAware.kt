package app.context

import androidx.fragment.app.FragmentActivity

/** Told the activity it now works in (null when it has none). */
interface ContextAware {
    fun onAttachContext(context: FragmentActivity?)
}
