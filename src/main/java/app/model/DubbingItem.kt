/*
 * Gson-filled dubbing entry whose menu title is its language, or empty when absent; id, extract,
 * url and code stay private.
 */
package app.model

import com.google.gson.annotations.SerializedName

class DubbingItem : MenuItem2() {

    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("extract")
    private var extract: String? = null

    @SerializedName("language")
    private var language: String? = null

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("code")
    private var code: String? = null

    override fun getTitleOrEmpty(): String {
        return language ?: ""
    }
}
