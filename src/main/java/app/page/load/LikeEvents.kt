package app.page.load

import androidx.lifecycle.MutableLiveData

/** Likes changed on a video: its address and whether it is now liked. */
object LikeEvents {
    @JvmField
    val changed = MutableLiveData<Pair<String, Boolean>>()
}
