package app.page.load

/** The states the page's video player reports, by the code its script sends. */
enum class PlayerState(val code: Int) {
    UNSTARTED(-1),
    ENDED(0),
    PLAYING(1),
    PAUSED(2),
    BUFFERING(3),
    CUED(5);

    companion object {
        /** The states during which the loading indicator shows. */
        @JvmField
        val loadingCodes: Set<Int> = setOf(UNSTARTED.code, BUFFERING.code)
    }
}
