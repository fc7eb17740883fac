package app.download.model

/** Posted on the event bus when the list of downloads changed and screens should reload it. */
class DownloadEvent
