/*
 * Page state parsed from JSON: load state, URL and the query parameters as a nested SearchParams.
 */
package app.model

import com.google.gson.annotations.SerializedName

class PageState {
    @SerializedName("readyState")
    var readyState: String? = null
        private set

    @SerializedName("searchParams")
    var searchParams: SearchParams? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set
}
