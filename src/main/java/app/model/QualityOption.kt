/*
 * Current quality as sent in JSON; only title is readable outside, while id and isActive stay
 * private.
 */
package app.model

import com.google.gson.annotations.SerializedName

class QualityOption {
    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("isActive")
    private var isActive: Boolean? = null

    @SerializedName("title")
    var title: String? = null
        private set
}
