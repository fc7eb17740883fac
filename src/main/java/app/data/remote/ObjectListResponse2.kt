/*
 * Decodes a list of DetailModel objects along with a token string; both stay null when absent.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import app.data.DetailModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class ObjectListResponse2 {
    @SerializedName("objects")
    var objects: ArrayList<DetailModel>? = null
    @SerializedName("token")
    var token: String? = null
}
