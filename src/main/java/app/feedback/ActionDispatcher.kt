package app.feedback

import android.view.View
import com.tools.web.hi.browser.R

/** Callbacks of the feedback screen, selected by [kind]. */
class ActionDispatcher(private val controller: FeedbackViewModel, private val kind: Int) : (Any?) -> Any? {
    /**
     * The class comment's kinds map as follows: 0 and 1 forward the argument as a String, and 2
     * forwards it as a Boolean. Any other kind treats the argument as a clicked View. A wrong
     * argument type throws ClassCastException at the cast.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> controller.onEmailChanged(arg as String)
            1 -> controller.onContentChanged(arg as String)
            2 -> controller.setLoading(arg as Boolean)
            else -> {
                val view = arg as View
                // Each image view opens the picker only while it is the next free slot.
                when (view.id) {
                    // imageSlot holds the index of the slot that should react. For example, a
                    // value of 1 lets only imageView2 open the picker, and clicks on the other two
                    // views do nothing.
                    R.id.imageView -> if ((controller.imageSlot.value as Number).toInt() == 0) {
                        val launcher = controller.pickerLauncher
                        // If pickerLauncher is null, the click is dropped without any message.
                        if (launcher != null) launcher.launch("image/*")
                    }
                    R.id.imageView2 -> if ((controller.imageSlot.value as Number).toInt() == 1) {
                        val launcher = controller.pickerLauncher
                        if (launcher != null) launcher.launch("image/*")
                    }
                    R.id.imageView3 -> if ((controller.imageSlot.value as Number).toInt() == 2) {
                        val launcher = controller.pickerLauncher
                        if (launcher != null) launcher.launch("image/*")
                    }
                }
                // The click path always yields Unit, whichever view was tapped.
                Unit
            }
        }
    }
}
