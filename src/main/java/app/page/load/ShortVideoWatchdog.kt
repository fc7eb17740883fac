package app.page.load

class ShortVideoWatchdog(
    val delayMillis: Long,
    val activity: com.tools.web.hi.browser.ui.video.ShortVideoActivity,
    completion: app.continuation.Resumable?,
) : app.coroutines.SuspendBlock(2, completion), (Any?, Any?) -> Any? {
    /**
     * state is 0 before the first step, 1 while the initial delay is pending, and 2 inside the
     * reload loop. Resuming in any other state throws.
     */
    var state: Int = 0

    override fun create(value: Any?, completion: app.continuation.Resumable): app.continuation.Resumable {
        return app.page.load.ShortVideoWatchdog(delayMillis, activity, completion)
    }

    override fun runStep(o: Any?): Any? {
        val suspended = app.suspension.SuspendMarker.COROUTINE_SUSPENDED
        val screen = this.activity
        when (this.state) {
            0 -> {
                app.data.Results.throwIfFailure(o)
                val delay = this.delayMillis
                // The initial delay is skipped when it is zero or negative, or when the screen is
                // paused or inactive. In that case the first reload happens immediately.
                if (delay > 0 && !screen.paused && screen.active) {
                    this.state = 1
                    if (app.coroutines.Coroutines.delay(delay, this) == suspended) {
                        return suspended
                    }
                }
            }
            1, 2 -> {
                app.data.Results.throwIfFailure(o)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Reload every 20 seconds for as long as the coroutine runs
        while (true) {
            screen.reload(false)
            this.state = 2
            // If the delay finishes without suspending, the loop reloads again at once. Otherwise
            // the coroutine resumes in state 2, and the loop continues with another reload.
            if (app.coroutines.Coroutines.delay(20000L, this) != suspended) {
                continue
            }
            return suspended
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        (create(o, o1 as app.continuation.Resumable) as app.page.load.ShortVideoWatchdog).runStep(Unit)
        return app.suspension.SuspendMarker.COROUTINE_SUSPENDED
    }

}
