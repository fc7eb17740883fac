/*
 * One page of CloudItem bookmarks from the bookmark fetch, with the next page number.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class PagedResponse {
    @SerializedName("objects")
    var objects: ArrayList<CloudItem>? = null

    @SerializedName("next_page_no")
    var nextPageNo: Int? = null
}
