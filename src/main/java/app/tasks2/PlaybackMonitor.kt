package app.tasks2

import android.os.Handler
import com.bytedance.sdk.openadsdk.core.rp.tV.EO

/** The progress and stall state that [DeferredAction] type 0 reads and updates on an ad's player. */
object PlaybackMonitor {
    @JvmStatic fun getPlayer(ad: EO): Any? = ad.player
    @JvmStatic fun getHandler(ad: EO): Handler? = ad.handler
    @JvmStatic fun getLastPosition(ad: EO): Long = ad.lastPosition
    @JvmStatic fun setLastPosition(ad: EO, value: Long) { ad.lastPosition = value }
    @JvmStatic fun isStalled(ad: EO): Boolean = ad.stalled
    @JvmStatic fun setStalled(ad: EO, value: Boolean) { ad.stalled = value }
    @JvmStatic fun getStallDuration(ad: EO): Long = ad.stallDuration
    @JvmStatic fun setStallDuration(ad: EO, value: Long) { ad.stallDuration = value }
    @JvmStatic fun getTotalStallTime(ad: EO): Long = ad.totalStallTime
    @JvmStatic fun setTotalStallTime(ad: EO, value: Long) { ad.totalStallTime = value }
    @JvmStatic fun getCheckInterval(ad: EO): Long = ad.checkInterval
    @JvmStatic fun notifyInfo(ad: EO, what: Int, extra: Int) = ad.onInfo(what, extra)
    @JvmStatic fun notifyProgress(ad: EO, position: Long, duration: Long) = ad.onProgress(position, duration)

    /** A stall ended: its duration is already added to the total. */
    @JvmStatic fun onStallEnded(ad: EO) { ad.stallDuration = 0L }
}
