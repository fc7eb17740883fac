/*
 * Mutable request body of a scene number, token and text, each null until set.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class SceneRequest {
    @SerializedName("scene")
    var scene: Int? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("text")
    var text: String? = null
}
