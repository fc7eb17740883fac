/*
 * Gson model of an update offer: client and numeric app versions, text, reminder and force flags,
 * download or redirect URLs, and an update method.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class UpdateInfo {

    @SerializedName("client_version")
    val clientVersion: String? = null

    @SerializedName("app_version")
    val appVersion: Long = 0

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("content")
    val content: String? = null

    @SerializedName("remind_type")
    private val remindType = 0

    @SerializedName("force_update")
    val forceUpdate = 0

    @SerializedName("download_url")
    val downloadUrl: String? = null

    @SerializedName("update_method")
    val updateMethod = 0

    @SerializedName("redirect_url")
    val redirectUrl: String? = null

    var updateAvailable = false

}
