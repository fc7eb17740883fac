package app.download.model

/** Tells the file category screen to build its list again; it carries nothing beyond its type. */
class FileRefreshEvent
