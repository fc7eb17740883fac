/*
 * Wrapper for a single nullable token string.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class TokenData {
    @SerializedName("token")
    var token: String? = null
}
