/*
 * Page of MovieSummary objects together with a token sent with them, both nullable.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName
import movie.model.MovieSummary

class TokenObjectList {
    @SerializedName("objects")
    val objects: ArrayList<MovieSummary>? = null

    @SerializedName("token")
    val token: String? = null
}
