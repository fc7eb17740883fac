package app.base

/**
 * A download started while this dialog was open: the dialog closes so the download shows.
 */
fun loadStartupData(activity: BaseViewBindingActivity<*>) {
    if (activity.isShowing) activity.dismiss()
}

/**
 * A download started while this dialog fragment was open: it closes so the download shows.
 */
fun loadDialogData(dialog: BaseViewBindingDialogFragment<*, *>) {
    if (dialog.isAdded) dialog.dismissAllowingStateLoss()
}
