/*
 * Body for hotNews searchV2: a token and an integer large field.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class HotNewsSearchRequest {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("large")
    var large: Int? = null
}
