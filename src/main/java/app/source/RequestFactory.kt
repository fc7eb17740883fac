package app.source

import app.playback.PlaybackRequest

/** Makes the parsers of HLS playlists: of a multivariant playlist, or of a media playlist that [SourceSpec] names after [SourceOptions]. */
interface RequestFactory {
    fun buildRequest(): PlaybackRequest

    fun createRequest(spec: SourceSpec, options: SourceOptions): PlaybackRequest
}
