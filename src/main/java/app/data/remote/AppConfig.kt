/*
 * Gson target for app settings: service domain, download and push addresses, a push picture, an AI
 * timeout, and script text for two page-handling cases.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class AppConfig {
    @SerializedName("cs_domain")
    var csDomain: String? = null
    @SerializedName("try_download_address")
    var tryDownloadAddress: String? = null
    @SerializedName("retain_push_address")
    var retainPushAddress: String? = null
    @SerializedName("retain_push_picture")
    var retainPushPicture: String? = null
    /**
     * Null when the reply omits ai_timeout, so readers need their own fallback value.
     */
    @SerializedName("ai_timeout")
    var aiTimeout: Int? = null
    @SerializedName("movie_handle_js")
    var movieHandleJs: String? = null
    @SerializedName("bing_handle_js")
    var bingHandleJs: String? = null
}
