package oaid

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import app.bridge.MultiAdapter
import app.data.TaskHolder

/**
 * The connection to the device's open-ID service (the OPENIDS_SERVICE that TaskHolder binds): once
 * bound, it reads the advertising id and whether ad tracking is limited through the service's
 * binder, reports them to the holder's callback (its extra), and unbinds.
 */
class OaidServiceConnection(private val holder: TaskHolder, private val kind: Int) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val callback = holder.extra as MultiAdapter?
        try {
            val binder = service ?: throw IllegalStateException("no binder")
            val oaid = transact(binder, 1) { it.readString() }
            val limited = transact(binder, 2) { it.readInt() != 0 }
            callback?.reportOaidResult(limited, oaid)
        } catch (e: Exception) {
            callback?.reportOaidError(e.message)
        } finally {
            TaskHolder.disconnectService(holder)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {}

    private fun <T> transact(binder: IBinder, code: Int, read: (Parcel) -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            binder.transact(code, data, reply, 0)
            reply.readException()
            return read(reply)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    private companion object {
        const val DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService"
    }
}
