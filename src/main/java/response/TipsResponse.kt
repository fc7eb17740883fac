package response

import com.google.gson.annotations.SerializedName
import forecast.Tip

/** The weather tips of the service's answer. */
class TipsResponse {
    @SerializedName("tips")
    var tips: List<Tip>? = null
}
