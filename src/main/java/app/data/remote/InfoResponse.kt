/*
 * Wraps one DetailModel under the info key; it is null when the reply has none.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import app.data.DetailModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class InfoResponse {
    @SerializedName("info")
    var info: DetailModel? = null
}
