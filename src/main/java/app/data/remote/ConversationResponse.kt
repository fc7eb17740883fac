/*
 * Data of the AI conversation reply: a token, the reply text, and three integer fields, each null
 * when the JSON leaves it out.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class ConversationResponse {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("resp_text")
    var respText: String? = null

    @SerializedName("success")
    var success: Int? = null

    @SerializedName("achieve_free")
    var achieveFree: Int? = null

    @SerializedName("achieve_limit")
    var achieveLimit: Int? = null
}
