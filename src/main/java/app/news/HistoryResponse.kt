/*
 * Holds a list of DetailModel that Gson parses from the results key, and equality and hashCode
 * depend on that list alone.
 */
package app.news

import app.data.DetailModel
import com.google.gson.annotations.SerializedName

class HistoryResponse {
    /**
     * This defaults to an empty list when nothing is assigned.
     */
    @SerializedName("results")
    private val results: List<DetailModel> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is HistoryResponse) {
            return false
        } else {
            return this.results == other.results
        }
    }

    override fun hashCode(): Int {
        return this.results.hashCode()
    }

    override fun toString(): String {
        return ""
    }
}
