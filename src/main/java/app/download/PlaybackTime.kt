package app.download

import app.base.BannerData
import app.base.BindingState

/**
 * The commands of a media row, bound as one variable: [titleAction] (a tap on the name) and
 * [coverAction] (a tap on the cover), for the row of [viewModel]. [activityProvider] hands the
 * screen showing the row, on which the rename dialog opens.
 */
open class PlaybackTime(@JvmField val viewModel: Any?) : BannerData() {
    @JvmField
    var activityProvider: (() -> Any?)? = null

    @JvmField
    var titleAction: BindingState? = null

    @JvmField
    var coverAction: BindingState? = null
}
