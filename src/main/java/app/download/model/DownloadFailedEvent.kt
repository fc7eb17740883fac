package app.download.model

import java.io.Serializable

/** Tells the screens that the download of [url], saved as [name], failed or was stopped. */
class DownloadFailedEvent(val url: String, val name: String) : Serializable
