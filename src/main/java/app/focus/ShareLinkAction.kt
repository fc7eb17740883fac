package app.focus

/** Opens the scanned link in the browser's page screen, after the interstitial step. */
class ShareLinkAction(
    private val url: String,
    private val activity: ResultActivity,
) : () -> Unit {

    override fun invoke() {
        if (activity.isFinishingOrDestroyed()) return
        web.openWebPage(activity, url)
    }
}
