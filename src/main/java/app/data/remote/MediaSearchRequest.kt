/*
 * Body for mediaSearch: the inherited token plus an optional media_id, both null by default.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class MediaSearchRequest(token: String? = null,

                         @SerializedName("media_id")
                         private var mediaId: Long? = null): TokenRequest(token)
