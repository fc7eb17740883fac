/*
 * Gson-mapped account record with an API type, account id, access token, name and photo, all
 * private, nullable and set only through the constructor.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class AccountData(@SerializedName("api_type") private var apiType: Int? = 0,
                  @SerializedName("account_id") private var accountId: String? = null,
                  @SerializedName("access_token") private var accessToken: String? = null,
                  @SerializedName("account_name") private var accountName: String? = null,
                  @SerializedName("account_photo") private var accountPhoto: String? = null)
