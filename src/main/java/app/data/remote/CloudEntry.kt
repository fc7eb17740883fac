/*
 * Gson model of one cloud entry: uuid, name, delete flag, icon and target URLs, and creation time,
 * all mutable and nullable.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class CloudEntry {
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("delete_flag")
    var deleteFlag: Int? = 0

    @SerializedName("icon_url")
    var iconUrl: String? = ""

    @SerializedName("url")
    var url: String? = ""

    @SerializedName("create_time")
    var createTime: Long? = 0

}
