/*
 * Page of ListEntry objects returned by both white-list queries, together with a next start time.
 */
package app.data.remote

import app.whitelist.ListEntry
import com.google.gson.annotations.SerializedName

class CursorPage {
    @SerializedName("objects")
    var objects: List<ListEntry>? = null

    @SerializedName("next_start_time")
    var nextStartTime: Long? = null
}
