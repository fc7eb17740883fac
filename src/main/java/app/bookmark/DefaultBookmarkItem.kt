package app.bookmark

import com.google.gson.annotations.SerializedName

/**
 * Bean：默认收藏项。
 */
data class DefaultBookmarkItem(
    @SerializedName("start") val start: String,
    @SerializedName("url") val url: String
)
