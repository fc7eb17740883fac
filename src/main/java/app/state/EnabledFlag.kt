package app.state

/** A switch that its owner's lifecycle turns off (LifecycleObserverAdapter kind 4). */
class EnabledFlag(@Volatile private var enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
