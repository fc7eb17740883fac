package options

import androidx.media3.common.VideoSize

/** Told of the video's size when the player learns it. */
typealias OptionSet = (VideoSize) -> Any?
