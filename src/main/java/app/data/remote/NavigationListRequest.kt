/*
 * Body for sending shortcut bookmarks: a start time and the shortcut list, which items returns as
 * the same list object.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class NavigationListRequest {
    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("list")
    var list: ArrayList<NavigationItem>? = null

    /** The shortcuts of the list ([list]). */
    val items: ArrayList<NavigationItem>?
        get() = list
}
