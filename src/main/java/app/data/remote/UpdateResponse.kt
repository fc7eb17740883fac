/*
 * Response pairing an integer update flag with optional UpdateInfo details.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class UpdateResponse {
    @SerializedName("update")
    val update = 0

    @SerializedName("update_info")
    val updateInfo: UpdateInfo? = null

}
