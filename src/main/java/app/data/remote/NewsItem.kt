/*
 * Feed entry pairing a type code, -1 by default, with an optional private DetailModel.
 */
package app.data.remote

import app.data.DetailModel
import com.google.gson.annotations.SerializedName

class NewsItem(@SerializedName("type") val type : Int = -1, @SerializedName("news_data") private val newsData: DetailModel? = null)
