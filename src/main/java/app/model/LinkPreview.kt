/*
 * Gson-filled link preview; other code can read every field, but only Gson, through reflection,
 * writes them.
 */
package app.model

import com.google.gson.annotations.SerializedName

class LinkPreview {
    @SerializedName("siteIcon")
    var siteIcon: String? = null
        private set

    @SerializedName("siteName")
    var siteName: String? = null
        private set

    @SerializedName("images")
    var images: List<String>? = null
        private set

    /**
     * Title, description and siteUrl start as empty strings, so a missing key leaves them empty
     * rather than null.
     */
    @SerializedName("title")
    var title: String? = ""
        private set

    @SerializedName("description")
    var description: String? = ""
        private set

    @SerializedName("siteUrl")
    var siteUrl: String? = ""
        private set

}
