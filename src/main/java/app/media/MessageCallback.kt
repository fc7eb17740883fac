package app.media

import android.os.Handler
import android.os.Message

/**
 * Handles the messages posted by [TaggedHolder.dispatch]: message 1 carries a [Recyclable] that is
 * recycled here, outside the call that asked for it. kind 0 is the only kind the holder creates.
 */
class MessageCallback(@JvmField val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as Recyclable).recycle()
            return true
        }
        return false
    }
}
