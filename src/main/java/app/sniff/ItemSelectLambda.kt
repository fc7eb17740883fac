/*
 * Callback for the player's subtitle list and resume position. Arities 0 and 1 store the picked
 * subtitle index. When the SubtitleItem has a URL and the player has a view holder, they pass its
 * language as the preferred language, using "en" when the language is null. Any other arity reads
 * p1 as a Long and stores it as the player's resume position.
 */
package app.sniff

import app.model.MenuItem2
import app.model.SubtitleItem
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView

class ItemSelectLambda(
    val f0: NativeVideoPlayerView, val arity: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2 : Any?): Any? = when (arity) {
        0 -> {
            val item = p1 as MenuItem2
            val index = p2 as Int
            val playerView = f0
            // The index is stored even for a subtitle without a URL, which then changes no
            // language.
            playerView.subtitleIndex = index
            val subtitle = item as SubtitleItem
            if (subtitle.url != null) {
                val viewHolder = playerView.videoPlayViewHolder
                if (viewHolder != null) {
                    val preferred = subtitle.language ?: "en"
                    viewHolder.setPreferredLanguage(preferred)
                }
            }
            Unit
        }
        1 -> {
            val item = p1 as MenuItem2
            val index = p2 as Int
            val playerView = f0
            playerView.subtitleIndex = index
            val subtitle = item as SubtitleItem
            if (subtitle.url != null) {
                val viewHolder = playerView.videoPlayViewHolder
                if (viewHolder != null) {
                    val preferred = subtitle.language ?: "en"
                    viewHolder.setPreferredLanguage(preferred)
                }
            }
            Unit
        }
        else -> {
            // This cast throws if the caller passes an Int rather than a Long.
            val position = p1 as Long
            p2 as Long
            val playerView = f0
            playerView.resumePosition = position
            Unit
        }
    }
}
