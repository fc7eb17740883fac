/*
 * Filter with an integer type that defaults to 0, plus lists of copy ids and video ids sent under
 * the exclude keys.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ExcludeFilter {
    @SerializedName("type")
    var type: Int? = 0

    @SerializedName("exclude_copy_ids")
    var excludeCopyIds: ArrayList<String>? = null

    @SerializedName("exclude_video_ids")
    var excludeVideoIds: ArrayList<String>? = null
}
