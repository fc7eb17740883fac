/*
 * Response carrying a private API token and a nullable AccountInfo under user_information.
 */
package app.data.remote

import app.browser.ads.AccountInfo
import com.google.gson.annotations.SerializedName

class UserResponse {
    @SerializedName("api_token")
    private var apiToken: String? = null

    @SerializedName("user_information")
    var userInformation: AccountInfo? = null
}
