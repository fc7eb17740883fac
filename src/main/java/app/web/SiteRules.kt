package app.web

/** Sites whose pages get their own media handling, by a part of their address. */
object SiteRules {
    @JvmField
    val patterns: List<String> = listOf("x.com", "twitter.com", "dailymotion.com")

    /** The rule value of a page that matches none of [patterns]. */
    @JvmField
    val value: String = ""
}
