/*
 * Gson bean mapping each key to a list of default bookmark items.
 */
package app.bookmark

import com.google.gson.annotations.SerializedName

data class DefaultBookmarkList(
    @SerializedName("map") val map: Map<String, List<DefaultBookmarkItem>>
)
