package app.model

import com.google.gson.annotations.SerializedName

class Episode : MenuItem2() {

    @SerializedName("id")
    private var id: Long = 0

    @SerializedName("isActive")
    private var isActive = false

    /**
     * Gson sets this by reflection; if the JSON has no title, it stays null and getTitleOrEmpty
     * returns an empty string.
     */
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("fileSize")
    private var fileSize: Long = 0

    @SerializedName("width")
    private var width: Int = 0

    @SerializedName("height")
    private var height: Int = 0

    @SerializedName("portraitScreenFlag")
    private var portraitScreenFlag = false

    override fun getTitleOrEmpty(): String {
        return title ?: ""
    }
}
