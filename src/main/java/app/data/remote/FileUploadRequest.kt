/*
 * Request body wrapping a list of FileUploadInfo under content, empty by default.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class FileUploadRequest (@SerializedName("content") private val content : List<FileUploadInfo> = emptyList())
