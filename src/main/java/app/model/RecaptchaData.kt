/*
 * Immutable JSON record of URL, domain, timestamp, appears flag and element details; every
 * parameter has a default, so a missing appears key yields false.
 */
package app.model

data class RecaptchaData(
    @com.google.gson.annotations.SerializedName("url")
    val url: String? = null,
    @com.google.gson.annotations.SerializedName("domain")
    val domain: String? = null,
    @com.google.gson.annotations.SerializedName("timestamp")
    val timestamp: Long? = null,
    @com.google.gson.annotations.SerializedName("appears")
    val appears: Boolean = false,
    @com.google.gson.annotations.SerializedName("elementInfo")
    val elementInfo: RecaptchaElementInfo? = null
)
