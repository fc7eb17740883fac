/*
 * One page of search results parsed by Gson, with paging flags plus its search parameters and URL.
 */
package app.model

import com.google.gson.annotations.SerializedName

class SearchResponse {
    @SerializedName("results")
    var results: List<LinkPreview>? = null
        private set


    @SerializedName("isFirst")
    private var isFirst: Boolean? = null

    @SerializedName("hasMore")
    var hasMore: Boolean? = null
        private set

    /**
     * A primitive Boolean, so a missing key gives false, while hasMore stays null.
     */
    @SerializedName("hasNextPage")
    var hasNextPage = false
        private set

    @SerializedName("searchParams")
    var searchParams: SearchParams? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set

}
