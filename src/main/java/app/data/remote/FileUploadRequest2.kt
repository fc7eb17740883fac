/*
 * Request body that names a file by key and name, with a generate flag and a file type.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class FileUploadRequest2(
    @SerializedName("do_generate")
    var doGenerate: Int = 0,
    @SerializedName("file_key")
    var fileKey: String = "",
    @SerializedName("file_name")
    var fileName: String = ""
) {
    /**
     * Not in the primary constructor, so it stays 0 unless the secondary constructor or a direct
     * assignment sets it.
     */
    @SerializedName("file_type")
    var fileType: Int = 0

    /** With the file type given at once. */
    constructor(doGenerate: Int, fileType: Int, fileKey: String, fileName: String) : this(doGenerate, fileKey, fileName) {
        // Runs after delegation; callers pass fileType second, before key and name.
        this.fileType = fileType
    }
}
