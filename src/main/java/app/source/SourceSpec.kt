package app.source

/** A multivariant HLS playlist: the variants and renditions a media playlist is chosen from. */
abstract class SourceSpec
