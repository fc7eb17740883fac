/*
 * Pairs a start time with a list of SearchHistoryItem entries; that type comes from this package,
 * since it is not imported.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class StartTimeList {
    @SerializedName("start_time")
    var startTime: Long? = null
    @SerializedName("list")
    var list: ArrayList<SearchHistoryItem>? = null
}
