package ads

/** Told when the app's start-up work has finished. */
interface InitCallback {
    fun onInitFinished()
}
