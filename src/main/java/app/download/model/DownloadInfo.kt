/*
 * Immutable serializable snapshot of a download: URL, name, threads, byte size, speed,
 * resumability.
 */
package app.download.model

import java.io.Serializable

class DownloadInfo(
        val url: String,
        val name: String,
        val threadCount: Int,
        val sizeBytes: Long,
        val speed: String,
        val isResumable: Boolean
) : Serializable
