package app.playback

/** A parser of a loaded HLS playlist. */
typealias PlaybackRequest = androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<*>
