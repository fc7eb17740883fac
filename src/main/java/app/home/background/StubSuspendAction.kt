package app.home.background

import app.base.BaseViewModel

/**
 * startupCoroutine casts the activity's viewState to this type before awaiting.
 */
class StubSuspendAction : BaseViewModel() {
    // Nothing to wait for; completes immediately.
    suspend fun await() {}
}
