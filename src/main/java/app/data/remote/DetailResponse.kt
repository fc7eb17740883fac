/*
 * Wraps one DetailModel under the key info; detail() returns it, or null if it is absent.
 */
package app.data.remote

import app.data.DetailModel
import com.google.gson.annotations.SerializedName

class DetailResponse {
    @SerializedName("info")
    var info: DetailModel? = null

    /** The news item ([info]). */
    fun detail(): DetailModel? = info
}
