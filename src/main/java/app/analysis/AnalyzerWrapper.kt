package app.analysis

/** The analyzer an image analysis hands its frames to, as it was set. */
class AnalyzerWrapper(@JvmField val analyzer: Any?)
