package app.category

import app.data.NavigationEntity as ItemEntity
import com.google.gson.annotations.SerializedName

/** A group of websites of the home page's navigation, under the id and name of its category. */
class WebsiteObject {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("websites")
    var websites: ArrayList<ItemEntity>? = null
}
