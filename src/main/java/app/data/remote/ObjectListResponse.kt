/*
 * Response holding a nullable list of NavigationItem objects under the objects key.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class ObjectListResponse {
    @SerializedName("objects")
    val objects: ArrayList<NavigationItem>? = null

}
