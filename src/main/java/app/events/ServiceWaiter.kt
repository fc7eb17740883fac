/*
 * ServiceConnection whose latch is released by either a normal connect, which also stores the
 * binder, or a null binding. A caller can wait on connectedLatch and then read serviceBinder,
 * which stays null after a null binding.
 */
package app.events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class ServiceWaiter : ServiceConnection {
    val connectedLatch: CountDownLatch = CountDownLatch(1)
    var serviceBinder: IBinder? = null

    override fun onServiceDisconnected(name: ComponentName) {}
    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.serviceBinder = serviceBinder
        connectedLatch.countDown()
    }
}
