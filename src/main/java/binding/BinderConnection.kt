package binding

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import identity.SamsungIdClient

/** The service connection of a device-id client; kind 4: the Samsung client, whose queue takes the binder. */
class BinderConnection(private val owner: Any, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (kind == 4 && service != null) (owner as SamsungIdClient).resultQueue?.offer(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
