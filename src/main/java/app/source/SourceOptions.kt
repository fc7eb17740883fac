package app.source

/** An HLS media playlist as last loaded, which the next load of the same playlist continues. */
abstract class SourceOptions
