package options

import androidx.media3.common.VideoSize

/** Told of the video's size when the player learns it. */
fun interface OptionSet {
    operator fun invoke(videoSize: VideoSize)
}
