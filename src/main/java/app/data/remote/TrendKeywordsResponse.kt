/*
 * Trend keyword result: a plain list of keyword strings under objects.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class TrendKeywordsResponse {
    @SerializedName("objects")
    var objects: List<String>? = null
}
