/*
 * Search response that splits hits into movie objects and resource objects; both are lists of
 * MovieSummary, and either may be null.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName
import movie.model.MovieSummary

class SearchResults {
    @SerializedName("movie_objects")
    val movieObjects: ArrayList<MovieSummary>? = null

    @SerializedName("resource_objects")
    val resourceObjects: ArrayList<MovieSummary>? = null
}
