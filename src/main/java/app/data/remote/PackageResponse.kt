/*
 * Response with a nullable list of strings and a private package id.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class PackageResponse {
    @SerializedName("list")
    val list: List<String>? = null

    @SerializedName("package_id")
    private val packageId: String? = null
}
