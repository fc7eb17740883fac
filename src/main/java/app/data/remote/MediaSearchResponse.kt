/*
 * Data of the media, hit and short-video searches: media info, a list of DetailModel items and a
 * token string.
 */
package app.data.remote

import app.data.DetailModel
import com.google.gson.annotations.SerializedName

class MediaSearchResponse(
    @SerializedName("media_info")
    val mediaInfo: MediaInfo?,

    @SerializedName("objects")
    val objects: List<DetailModel>?,

    @SerializedName("token")
    val token: String?
)
