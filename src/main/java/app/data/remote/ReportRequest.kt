/*
 * Report body of text, email and optional photo URLs; the shorter constructors chain down to the
 * primary one, whose init block fills the fields.
 */
package app.data.remote

import com.google.gson.annotations.SerializedName

class ReportRequest(reportContent : String, email : String, photoUrls: Array<String>?) {

    @SerializedName("report_text")
    private val reportText : String

    @SerializedName("photo_urls")
    private val photoUrls: Array<String>?

    @SerializedName("email")
    private val email : String

    /**
     * Chains through the one-argument constructor, so the result has report text "", email "" and
     * photoUrls null.
     */
    constructor() : this(
        ""
    )

    constructor(reportContent : String) : this(reportContent, "", null)

    init {
        this.reportText = reportContent
        this.email = email
        this.photoUrls = photoUrls
    }
}
