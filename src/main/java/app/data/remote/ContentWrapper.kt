/*
 * Wraps one ContentCard under the JSON key content; only Gson fills it.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class ContentWrapper {
    @SerializedName("content")
    private var content: ContentCard? = null
}
