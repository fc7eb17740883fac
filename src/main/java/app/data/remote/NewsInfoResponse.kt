/*
 * Response wrapping one DetailModel under info, or null when there is none.
 */
package app.data.remote

import app.data.DetailModel
import com.google.gson.annotations.SerializedName

class NewsInfoResponse {
    @SerializedName("info")
    val info: DetailModel? = null
}
