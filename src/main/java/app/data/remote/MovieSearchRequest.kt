/*
 * Search request body with an optional keyword and optional movie id, both null by default.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class MovieSearchRequest(@SerializedName("keyword") private var keyword: String? = null,
                         @SerializedName("movie_id") private var movieId: Long? = null)
