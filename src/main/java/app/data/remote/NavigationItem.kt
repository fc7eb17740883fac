/*
 * One shortcut entry of a NavigationListRequest: id, name, icon URL, target URL, description and
 * index, all nullable.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class NavigationItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("index")
    var index: Int? = null
}
