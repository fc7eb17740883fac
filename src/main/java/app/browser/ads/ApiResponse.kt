/*
 * Gson model of a response carrying a code and a message; only the code is exposed.
 */
package app.browser.ads

import com.google.gson.annotations.SerializedName

class ApiResponse {
    @SerializedName(value = "code")
    private val code = 0

    @SerializedName(value = "msg")
    private val msg: String? = null

    fun getCode(): Int {
        return code
    }
}
