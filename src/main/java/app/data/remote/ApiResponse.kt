package app.data.remote

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {
    @SerializedName("code")
    var code = 0

    @SerializedName("data")
    var data: T? = null

    /** [code] in call form. */
    fun code(): Int = code

    /** [data] in call form. */
    fun data(): T? = data

    // Stores a media search result as this response's data
    @Suppress("UNCHECKED_CAST")
    fun setData(response: MediaSearchResponse?) {
        // The cast is unchecked under erasure, so call this only when T is MediaSearchResponse.
        data = response as T?
    }
}
