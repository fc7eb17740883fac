/*
 * Query q and first value, both null when absent from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

class SearchParams {
    @SerializedName("q")
    var q: String? = null
        private set

    @SerializedName("first")
    var first: Int? = null
        private set

}
