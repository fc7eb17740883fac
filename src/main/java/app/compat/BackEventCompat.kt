/*
 * Static helpers that read platform values: one makes a context bound to a device id, two return a
 * context's device id, and four return a BackEvent's progress, swipe edge and touch coordinates.
 * Each context helper applies !! to its argument, so a null context throws NullPointerException.
 */
package app.compat

import android.content.Context
import android.window.BackEvent

abstract class BackEventCompat {
    companion object {
        @JvmStatic
        fun createDeviceContext(context: Context?, deviceId: Int): Context {
            return context!!.createDeviceContext(deviceId)
        }

        @JvmStatic
        fun getDeviceId(context: Context?): Int {
            return context!!.deviceId
        }

        @JvmStatic
        fun getDeviceIdCompat(context: Context?): Int {
            return context!!.deviceId
        }

        @JvmStatic
        fun getBackProgress(backEvent: BackEvent): Float {
            return backEvent.progress
        }

        @JvmStatic
        fun getBackSwipeEdge(backEvent: BackEvent): Int {
            return backEvent.swipeEdge
        }

        @JvmStatic
        fun getBackTouchX(backEvent: BackEvent): Float {
            return backEvent.touchX
        }

        @JvmStatic
        fun getBackTouchY(backEvent: BackEvent): Float {
            return backEvent.touchY
        }
    }
}
