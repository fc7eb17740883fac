/*
 * Gson response holding a start time, a private clean flag and clean time, and a nullable list of
 * CloudEntry records.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class CleanListResponse {
    @SerializedName("start_time")
    var startTime: Long? = 0

    @SerializedName("clean_flag")
    private var cleanFlag: Int? = 0

    @SerializedName("clean_time")
    private var cleanTime: Long? = 0

    @SerializedName("list")
    var list: ArrayList<CloudEntry>? = null

}
