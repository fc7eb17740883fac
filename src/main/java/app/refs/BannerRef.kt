package app.refs

/** A reference a coroutine and its caller share, such as the loading dialog shown before an ad. */
class BannerRef(@Suppress("unused") private val kind: Int) {
    @JvmField
    var value: Any? = null
}
