/*
 * Gson response with a start time and a nullable list of CloudItem records.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class ItemListResponse {
    @SerializedName("start_time")
    var startTime: Long? = 0

    @SerializedName("list")
    var list: ArrayList<CloudItem>? = null

}
