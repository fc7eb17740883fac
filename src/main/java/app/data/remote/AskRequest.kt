/*
 * Request body that copies the text, from and to arguments into private fields serialized as text,
 * org and aim.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class AskRequest(askContent: String, from: String, to: String) {

    @SerializedName("text")
    private val text: String = askContent

    @SerializedName("org")
    private val org: String = from

    @SerializedName("aim")
    private val aim: String = to
}
