/*
 * Holds a private list of ListItem under objects, which only Gson reflection fills.
 */
package app.data.remote

import app.news.ListItem
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ItemListResponse2 {
    @SerializedName("objects")
    private var objects: ArrayList<ListItem>? = null
}
