/*
 * Subtitle track menu entry from JSON; the menu text comes from the private title, while isActive,
 * language and url are readable from outside.
 */
package app.model

import com.google.gson.annotations.SerializedName

class SubtitleItem : MenuItem2() {
    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("isActive")
    var isActive: Boolean? = null
        private set

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("language")
    var language: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set

    override fun getTitleOrEmpty(): String {
        return title ?: ""
    }
}
