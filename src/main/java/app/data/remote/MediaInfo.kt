/*
 * Describes the media source of a media search result: name, icon, home page, and about and
 * contact text. Each property is a val, but Gson still sets it by reflection.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class MediaInfo {
    /**
     * This value is private with no getter, so it is only read back through Gson.
     */
    @SerializedName("media")
    private val media: Long? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("home_url")
    val homeUrl: String? = null

    /** The media's home page, which its header row opens. */
    val url: String? get() = homeUrl

    @SerializedName("about")
    val about: String? = null

    @SerializedName("contact")
    val contact: String? = null
}
