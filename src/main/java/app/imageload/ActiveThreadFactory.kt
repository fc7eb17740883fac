package app.imageload

import android.os.Process
import java.util.concurrent.ThreadFactory

/** Makes the background thread that clears collected active resources. */
class ActiveThreadFactory(@JvmField val kind: Int) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread({
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        r.run()
    }, "glide-active-resources")
}
