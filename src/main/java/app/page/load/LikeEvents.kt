package app.page.load

import app.widget.ObservableValue

/** Likes changed on a video: its address and whether it is now liked. */
object LikeEvents {
    @JvmField
    val changed = ObservableValue<Pair<String, Boolean>>()
}
