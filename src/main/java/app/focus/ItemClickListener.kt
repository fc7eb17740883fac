package app.focus

import com.tools.web.hi.browser.R

/**
 * Runs the tapped action row of the result screen on the scanned value. The kind is the screen's
 * layout: 0 barcode, 1 text, 2 link; every kind offers the same actions.
 */
class ItemClickListener(
    private val activity: ResultActivity,
    private val value: String?,
    @Suppress("unused") private val kind: Int,
) : (Int, PrintOptions) -> Unit {

    override fun invoke(position: Int, item: PrintOptions) {
        when (item.width) {
            R.string.qr_share, R.string.qr2 -> activity.shareResult(value)
            R.string.copy -> activity.copyText(value)
            R.string.qr_web -> activity.searchOnGoogle(value)
            R.string.cola_upgrade_btn -> activity.printResult(value)
        }
    }
}
