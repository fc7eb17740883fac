/*
 * Selectable quality entry parsed by Gson; its menu title is the title field, or empty when the
 * JSON has none.
 */
package app.model

import com.google.gson.annotations.SerializedName

class QualityItem : MenuItem2() {
    @SerializedName("qualityCode")
    private var qualityCode: String? = null

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set

    /**
     * Nullable wrapper, so a missing key gives null rather than false.
     */
    @SerializedName("isActive")
    var isActive: Boolean? = null
        private set

    @SerializedName("id")
    private var id: Int? = null

    override fun getTitleOrEmpty(): String {
        return title ?: ""
    }
}
