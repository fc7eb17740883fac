package app.model

import com.google.gson.annotations.SerializedName

class Episode : MenuItem2() {

    @SerializedName("id")
    private var id: Long = 0

    @SerializedName("isActive")
    private var isActive = false

    /**
     * Gson sets this by reflection; if the JSON has no title, reading it, as getTitleOrEmpty does,
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("title")
    private lateinit var title: String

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
        return title
    }
}
