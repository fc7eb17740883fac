package binding

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import identity.SamsungIdClient

/**
 * A service connection that hands the bound service's binder to its [owner]; kind 4: the owner is a
 * [SamsungIdClient], whose result queue takes it.
 */
class BinderConnection(@JvmField val owner: Any?, @JvmField val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (kind == 4 && service != null) (owner as SamsungIdClient).resultQueue?.offer(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}
