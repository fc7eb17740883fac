/*
 * Season menu entry parsed by Gson, holding its episodes, id, active flag, URL and contentId in
 * private fields; its menu title is title, or empty when absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Season : MenuItem2() {
    @SerializedName("episodes")
    private var episodes: java.util.ArrayList<Episode?>? = null

    @SerializedName("id")
    private var id = 0

    @SerializedName("isActive")
    private var isActive = false

    @SerializedName("title")
    private var title: String? = null

    override fun getTitleOrEmpty(): String {
        return title ?: ""
    }

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("contentId")
    private var contentId: String? = null
}
