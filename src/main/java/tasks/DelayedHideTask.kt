package tasks

import android.view.View
import app.browser.task.PdfPageIndicator

/**
 * A hide posted with a delay; [kind] picks what is hidden. Kind 4 hides the PDF page indicator
 * and tells its listener, as showing it does.
 */
class DelayedHideTask(
    private val target: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val indicator = target as PdfPageIndicator
                indicator.visibility = View.INVISIBLE
                indicator.scrollListener?.invoke(false)
            }
        }
    }
}
