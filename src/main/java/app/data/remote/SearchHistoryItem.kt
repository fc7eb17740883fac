/*
 * One search-history entry: the searched name and its creation time as a long.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class SearchHistoryItem {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("create_time")
    var createTime: Long? = null
}
