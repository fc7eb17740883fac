/*
 * Mutable Gson model of five attribution strings (channel, links, campaign), each starting as an
 * empty string until JSON or code sets it.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class AttributionData {
    @SerializedName("af_channel")
    var afChannel: String? = ""

    @SerializedName("af_link")
    var afLink: String? = ""

    @SerializedName("hello_link")
    var helloLink: String? = ""

    @SerializedName("campaign")
    var campaign: String? = ""

    @SerializedName("channel")
    var channel: String? = ""
}
