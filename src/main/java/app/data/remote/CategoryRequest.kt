/*
 * Body for the category news search: a category id and a token.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class CategoryRequest {
    @SerializedName("category_id")
    var categoryId: Long = 0

    @SerializedName("token")
    var token: String? = null
}
