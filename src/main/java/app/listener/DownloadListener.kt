package app.listener

import app.download.DownloadInfo

/** Hears how a file download ends. */
interface DownloadListener {
    /** The download of [info] was cancelled while its response (HTTP [code]) was being read. */
    fun onCancelled(info: DownloadInfo, code: Int)

    /** The download of [info] failed with [code] (601: no response) and [message]. */
    fun onFailed(info: DownloadInfo, code: Int, message: String?)

    /** The response body of [info] has been read to its end (HTTP [code]). */
    fun onFinished(info: DownloadInfo, code: Int)

    /** The file of [info] is complete. */
    fun onComplete(info: DownloadInfo)
}
