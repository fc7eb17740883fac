/*
 * Request body carrying one notify token, which defaults to an empty string instead of null.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class NotifyRequest @JvmOverloads constructor(
    @SerializedName("notify_token")
    var notifyToken: String? = ""
)
