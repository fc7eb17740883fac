/*
 * One page of news: Gson fills objects and token, and NewsResultHandler sets fromCache from its
 * refresh flag. Equality and hash use only objects and token, so pages that differ only in
 * fromCache compare equal and share a hash.
 */
package app.news

import com.google.gson.annotations.SerializedName
import app.data.DetailModel

class NewsResponse(@field:SerializedName("objects") var objects: List<DetailModel>) {
    @SerializedName("token")
    val token: String? = null

    @JvmField
    var fromCache: Boolean = false

    /** True when the page holds no news. */
    val isEmpty: Boolean get() = objects.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? NewsResponse ?: return false
        if (objects != that.objects) return false
        if (token != that.token) return false
        return true
    }

    override fun hashCode(): Int {
        var result = objects.hashCode()
        result = result * 31 + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ""
    }
}
