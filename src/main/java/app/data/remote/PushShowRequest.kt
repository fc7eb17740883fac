/*
 * Body for sending push-show data. Every field defaults to an empty string, not null, so Gson
 * writes all five keys even when they are left unset.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class PushShowRequest {
    @SerializedName("type")
    var type: String = ""

    @SerializedName("link_url")
    var linkUrl: String = ""

    @SerializedName("copy_id")
    var copyId: String = ""

    @SerializedName("video_id")
    var videoId: String = ""

    @SerializedName("data")
    var data: String = ""
}
