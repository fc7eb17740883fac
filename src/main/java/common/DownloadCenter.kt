package common

import app.media.DownloadRegistry

/** The downloads the browser started, as the page's download button counts them. */
class DownloadCenter private constructor() {
    /** How many resources were handed on for download. */
    val count: Int
        get() = DownloadRegistry.items.size

    companion object {
        private val instance = DownloadCenter()

        @JvmStatic
        fun getInstance(): DownloadCenter = instance
    }
}
