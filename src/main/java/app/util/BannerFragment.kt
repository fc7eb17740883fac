package app.util

/** A banner that loads its ad again on [refresh]. */
fun interface BannerFragment {
    fun refresh()
}
