/*
 * Request body with a mutable news_id that defaults to 0.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class NewsIdRequest(newsId: Long = 0L) {
    @SerializedName("news_id")
    var newsId: Long = newsId
}
