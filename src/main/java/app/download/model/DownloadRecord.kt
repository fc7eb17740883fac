/*
 * Serializable record of a file's total and downloaded bytes, update time and path.
 */
package app.download.model

import java.io.Serializable

class DownloadRecord(
    val sizeBytes: Long,
    val downloadedBytes: Long,
    val updatedAt: Long,
    val path: String
):Serializable {

}
