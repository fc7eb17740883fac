package app.runnable

import android.widget.TextView
import app.news.HostActivity

/**
 * Posted on the news text view once its text is set (UiActionHandler kind 4): shows the news rows,
 * [header] first and then the text split at its image tokens ([images], token to source).
 * [kind] is the role number its caller passes (6); no other role is created anywhere.
 */
class ContentPostRunnable(
    private val activity: HostActivity,
    private val items: ArrayList<Any>,
    private val textView: TextView,
    private val images: LinkedHashMap<String, String>,
    private val header: ArrayList<Any>,
    private val kind: Int
) : Runnable {
    override fun run() {
        activity.showContent(header, items, images, textView.text.toString())
    }
}
