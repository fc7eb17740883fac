/*
 * Response with an integer success flag and a lateinit reply text; reading respText before it is
 * set throws.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class TextResponse {
    @SerializedName("success")
    var success = 0

    @SerializedName("resp_text")
    lateinit var respText: String
}
