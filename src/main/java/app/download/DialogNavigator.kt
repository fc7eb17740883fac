package app.download

/** Opens the dialog with the given id; a prompt hands its choice on through it. */
fun interface DialogNavigator {
    fun openDialog(id: Int)
}
