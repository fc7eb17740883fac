package callbacks

/** Told when a full-screen ad is shown and when it is hidden again. */
interface ShowCallback {
    fun onAdShow()
    fun onAdHidden()
}
