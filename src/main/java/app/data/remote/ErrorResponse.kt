/*
 * Immutable Gson model pairing an integer error type with a message.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class ErrorResponse(
        @SerializedName("type") private val type: Int,
        @SerializedName("message") private val message: String
)
