/*
 * Open request body with one private token; MediaSearchRequest extends it to add media_id.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

open class TokenRequest(@SerializedName("token")
                        private var token: String? = null)
