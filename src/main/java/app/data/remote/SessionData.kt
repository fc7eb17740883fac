/*
 * Session reply holding account info, shortcut and bookmark data, two dp settings and an API
 * token; every field is nullable, so callers check each one.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import app.browser.ads.AccountInfo
import app.browser.ads.ShortcutBookmarkResponse
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class SessionData {
    @SerializedName("user_information")
    var userInformation: AccountInfo? = null
    @SerializedName("more_data")
    var moreData: ShortcutBookmarkResponse? = null
    @SerializedName("dp_force")
    var dpForce: Int? = null
    @SerializedName("dp_type")
    var dpType: Int? = null
    /**
     * Starts empty, but an explicit JSON null still overwrites it with null.
     */
    @SerializedName("api_token")
    var apiToken: String? = ""
}
