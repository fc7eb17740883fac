package app.browser.ads

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the server returns it inside the login result ("user_information"), with
 * the third-party account the user signed in with.
 */
class AccountInfo(@SerializedName("uin") var uin: Long = 0) {
    @SerializedName("api_type")
    var apiType: Int = 0

    /** Bits of what is synced: 1 navigations, 2 history items, 4 history, 8 bookmarks. */
    @SerializedName("sync_setting")
    var syncSetting: Int = 15

    @SerializedName("third_account_id")
    var thirdAccountId: String? = null

    @SerializedName("third_token")
    var thirdToken: String? = null

    @SerializedName("third_email")
    var thirdEmail: String? = null

    @SerializedName("third_account_name")
    var thirdAccountName: String? = null

    @SerializedName("third_account_photo")
    var thirdAccountPhoto: String? = null
}
