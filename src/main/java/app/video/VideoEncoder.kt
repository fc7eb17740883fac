package app.video

/** Maps a sample's presentation time to the time it is written with. */
interface VideoEncoder {
    fun adjustTimestamp(pts: Long): Long
}
