package app.whitelist

import com.google.gson.annotations.SerializedName

/** A row of the server's site lists (domainWhiteList, movieWhiteList): a site, by a part of its address. */
class ListEntry {
    @SerializedName("domain")
    var domain: String? = null
}
