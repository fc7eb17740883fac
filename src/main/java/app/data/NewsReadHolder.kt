package app.data

/** Data access of the news the user opened (news_read): [primary] is its insert statement. */
class NewsReadHolder {
    @JvmField
    val primary: Any? = DeferredDeeplinkListener(5)
}
