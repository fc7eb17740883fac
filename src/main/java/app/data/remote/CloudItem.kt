/*
 * Gson model of a cloud item with its own id, parent id, type, delete flag and timestamps; its
 * private icon URL can be changed from outside only through clearIconUrl.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class CloudItem {
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon_url")
    private var iconUrl: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("parent_id")
    var parentId: String? = null
    @SerializedName("id")
    var id: String? = null

    @SerializedName("delete_flag")
    var deleteFlag: Int? = 0

    @SerializedName("update_time")
    var updateTime: Long? = null

    @SerializedName("create_time")
    var createTime: Long? = null

    @SerializedName("type")
    var type: Int? = 0

    /**
     * Sets the private icon URL to an empty string rather than null, keeping the field non-null
     * after it is cleared.
     */
    fun clearIconUrl() {
        iconUrl = ""
    }
}
