package app.category

import com.google.gson.annotations.SerializedName

/** An entry of the home page's website categories: its id, name and icon. */
class CategoryObject {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon")
    var icon: String? = null
}
