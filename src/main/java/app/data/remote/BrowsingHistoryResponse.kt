/*
 * One page of browsing history from the fetch call: a list of CloudEntry items and the next page
 * number, each null if absent.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class BrowsingHistoryResponse {
    @SerializedName("objects")
    var objects: ArrayList<CloudEntry>? = null

    @SerializedName("next_page_no")
    var nextPageNo: Int? = null
}
