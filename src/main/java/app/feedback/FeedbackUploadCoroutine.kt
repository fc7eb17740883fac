/*
 * Submits a feedback report, with or without picked images. With no URIs, one sendUserAdvice call
 * settles the result. Otherwise the images are copied into imageDirPath and zipped into
 * zipDirPath. A packet token is then requested, the zip is uploaded unless the server reports it
 * already exists, and the packet is recorded. Only then is the advice sent with the upload URL,
 * and both cache dirs are cleared. Most failure branches call onResult(false) and return early, so
 * later network steps never run after an earlier step fails.
 */
package app.feedback

import android.net.Uri
import app.data.remote.FileUploadInfo
import app.data.remote.FileUploadRequest
import app.data.remote.FileUploadRequest2
import app.data.remote.ReportRequest
import app.data.remote.RequestHelper
import app.data.remote.UploadCredentials
import app.net.FileRequestBody
import app.net.MediaTypeParser
import files.FileUtils
import app.util.ZipUtil
import app.util2.AppUtils
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import java.util.zip.ZipOutputStream

/** Sends a feedback report; picked images are zipped and uploaded first.
 *  [onResult] receives whether the report went through. */
suspend fun FeedbackViewModel.uploadFeedback(
    uris: List<Uri>,
    onResult: (Boolean) -> Unit,
    feedbackArg: String,
    contactInput: String,
) {
    // This stays empty until the packet path sets it to the upload url.
    var resourceUrl = ""
    if (uris.isEmpty()) {
        // No attachments — single request with no resource urls.
        try {
            val response = RequestHelper.getService().sendUserAdvice(
                ReportRequest(feedbackArg, contactInput, photoUrls = emptyArray())
            )
            // A response code of 0 is the only value treated as success.
            if (response.code == 0) {
                onResult(true)
            } else {
                response.data.toString()
                onResult(false)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            onResult(false)
        }
        return
    }
    // Copy the picked images into the image cache dir, then zip that dir.
    FileUtils.clear(imageDirPath)
    for (slot in uris.withIndex()) {
        // readUri gives a file extension or null. A URI with no extension is skipped, not treated
        // as an error, so the zip can hold fewer files than uris. The index keeps the names
        // distinct: index 2 with "jpg" becomes "2_feedback.jpg".
        val ext = readUri(AppUtils.getApplication(), slot.value)
        if (ext != null) {
            if (processToFileSync(slot.value, File(imageDirPath, "${slot.index}_feedback.$ext")) == null) {
                onResult(false)
                return
            }
        }
    }
    val zipSource = FileUtils.toFile(imageDirPath)
    val zipTarget = FileUtils.toFile(zipDirPath)
    // The branch value is whatever the try block's last expression, addFolder, returns. The
    // finally clause closes the stream even when addFolder throws.
    val zipPersisted = if (zipSource != null && zipTarget != null) {
        var zip: ZipOutputStream? = null
        try {
            zip = ZipOutputStream(FileOutputStream(zipTarget))
            ZipUtil.addFolder(zip, zipSource, "")
        } finally {
            zip?.close()
        }
    } else {
        false
    }
    if (!zipPersisted) {
        onResult(false)
        return
    }
    val zipFile = File(zipDirPath)
    // The key joins the zip's SHA-256, its byte length and a random UUID. Two identical zips
    // therefore still get different hash strings, e.g. digest + "2048" + uuid.
    val hash = "${getSha256(FileInputStream(zipFile))}${zipFile.length()}${UUID.randomUUID()}"
    val tokenResponse = try {
        RequestHelper.getService().genPacketToken(FileUploadRequest2(1, 8, hash, zipFile.name))
    } catch (t: Throwable) {
        onResult(false)
        t.printStackTrace()
        return
    }
    try {
        if (tokenResponse.code != 0) {
            onResult(false)
            return
        }
        // Non-null data is cast to UploadCredentials; null data ends the flow with false.
        val credentials = tokenResponse.data as UploadCredentials? ?: run {
            onResult(false)
            return
        }
        // The upload target is built from the returned static host and file route.
        val url = layoutTemplates(credentials.staticHost, credentials.fileRoute)
        // The server already holds this packet: it is not uploaded again.
        if (credentials.exist != 1) try {
            val uploaded = RequestHelper.getService().upload(
                url,
                "Bearer ${credentials.token}",
                FileRequestBody(MediaTypeParser.parse("application/zip"), zipFile, 1)
            ).execute()
            // A response that is not successful stops the flow before the packet is recorded.
            if (!uploaded.isSuccessful) {
                onResult(false)
                return
            }
        } catch (e: EOFException) {
            // An empty response body still counts as uploaded.
        } catch (e: Throwable) {
            onResult(false)
            return
        }
        // This is reached both after a fresh upload and when the server already had the packet.
        resourceUrl = url
        val recordResponse = try {
            RequestHelper.getService().recordPacket(FileUploadRequest(listOf(FileUploadInfo(hash, url))))
        } catch (t: Throwable) {
            t.printStackTrace()
            onResult(false)
            return
        }
        try {
            if (recordResponse.code != 0) {
                onResult(false)
                return
            }
            // resourceUrl was just set to url, so the array is null only if url itself is empty.
            val imageUrls = if (resourceUrl.isEmpty()) null else arrayOf(resourceUrl)
            val adviceResponse = try {
                RequestHelper.getService().sendUserAdvice(
                    ReportRequest(feedbackArg, contactInput, photoUrls = imageUrls)
                )
            } catch (t: Throwable) {
                onResult(false)
                return
            }
            try {
                // A non-zero code reports false but still falls through to the cleanup below.
                if (adviceResponse.code != 0) {
                    adviceResponse.data.toString()
                    onResult(false)
                }
                // The dirs are cleared only once the advice call has returned. Earlier failures
                // leave files behind until the next run clears imageDirPath.
                FileUtils.clear(imageDirPath)
                FileUtils.clear(zipDirPath)
                if (adviceResponse.code == 0) {
                    onResult(true)
                }
            } catch (t: Throwable) {
                onResult(false)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            onResult(false)
        }
    } catch (t: Throwable) {
        onResult(false)
        t.printStackTrace()
    }
}
