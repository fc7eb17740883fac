/*
 * Holds one card's content as Gson maps it: title, text, image and link URLs, a data type, and
 * copy and video ids. The fields are private with no accessors, so only Gson reflection fills
 * them.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class ContentCard {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("text")
    private var text: String? = null

    @SerializedName("img_url")
    private var imgUrl: String? = null

    @SerializedName("data_type")
    private var dataType: String? = null

    @SerializedName("link_url")
    private var linkUrl: String? = null

    @SerializedName("copy_id")
    private var copyId: String? = null

    @SerializedName("video_id")
    private var videoId: String? = null
}
