/*
 * Upload credentials: bucket, file route, static host and token, plus server values; exist,
 * serverTime and expire are primitives that stay 0 when absent.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class UploadCredentials {
    @SerializedName("bucket")
    var bucket: String? = ""
    @SerializedName("exist")
    var exist: Int = 0
    @SerializedName("server_time")
    var serverTime: Int = 0
    @SerializedName("file_route")
    var fileRoute: String? = ""
    @SerializedName("expire")
    var expire: Long = 0
    @SerializedName("static_host")
    var staticHost: String? = ""
    @SerializedName("token")
    var token: String? = ""
}
