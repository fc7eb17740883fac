/*
 * Decodes a reply with two lists, category objects and website objects; either one stays null when
 * its key is missing.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import app.category.CategoryObject
import app.category.WebsiteObject
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class CategoryWebsites {
    @SerializedName("category_objects")
    var categoryObjects: ArrayList<CategoryObject>? = null

    @SerializedName("website_objects")
    var websiteObjects: ArrayList<WebsiteObject>? = null
}
