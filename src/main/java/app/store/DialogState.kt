package app.store

import app.dialogs.DeepLinkDialogFragment
import app.model.LinkInfo

/** The deep link dialog of this process: the one on screen, and whether it was shown already. */
object DialogState {
    @JvmField
    var dialog: DeepLinkDialogFragment? = null

    @JvmField
    var info: LinkInfo? = null

    @JvmField
    var shown: Boolean = false

    @JvmField
    var lastShown: Boolean = false
}
