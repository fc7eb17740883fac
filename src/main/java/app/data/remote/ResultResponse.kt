/*
 * Decodes a single result string, which starts empty instead of null.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class ResultResponse {
    @SerializedName("result")
    var result: String? = ""
}
