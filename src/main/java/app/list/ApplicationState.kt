package app.list

/** A row holder that keeps state of its own, cleared when the row is recycled. */
interface ApplicationState {

    fun clearState()
}
