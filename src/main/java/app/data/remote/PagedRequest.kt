/*
 * Request body for paging by start time and page number; with Gson's default settings, a null
 * field is left out of the JSON.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class PagedRequest @JvmOverloads constructor(
    @SerializedName("start_time")
    var startTime: Long? = null,
    @SerializedName("page_no")
    var pageNo: Int? = null
)
