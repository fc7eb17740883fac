/*
 * Request body listing news ids to filter out, plus a token; @JvmOverloads gives Java callers
 * constructors taking zero, one or two arguments.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class NewsFilterRequest @JvmOverloads constructor(
    @SerializedName("filter_news_ids")
    var filterNewsIds: ArrayList<Long>? = null,
    @SerializedName("token")
    var token: String? = null
)
