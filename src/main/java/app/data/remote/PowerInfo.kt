/*
 * Decodes one nullable power type code; its values are not defined here.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class PowerInfo {
    @SerializedName("power_type")
    var powerType: Int? = null
}
