/*
 * Immutable description of one page element by selector, tag name, id and class name; each field
 * defaults to null.
 */
package app.model

data class RecaptchaElementInfo(
    @com.google.gson.annotations.SerializedName("selector")
    val selector: String? = null,
    @com.google.gson.annotations.SerializedName("tagName")
    val tagName: String? = null,
    @com.google.gson.annotations.SerializedName("id")
    val id: String? = null,
    @com.google.gson.annotations.SerializedName("className")
    val className: String? = null
)
