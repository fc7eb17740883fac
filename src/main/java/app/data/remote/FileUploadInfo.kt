/*
 * One upload entry pairing a file key with a path, both empty by default.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class FileUploadInfo (@SerializedName("file_key") private val fileKey : String = "", @SerializedName("path") private val path : String = "")
