/*
 * Search-history fetch result: a list of SearchHistoryItem entries with no next-page field.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SearchHistoryResponse {
    @SerializedName("objects")
    var objects: ArrayList<SearchHistoryItem>? = null
}
