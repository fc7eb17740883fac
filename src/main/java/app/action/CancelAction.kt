package app.action

/** What a progress dialog's cancel button runs. */
typealias CancelAction = () -> Unit
