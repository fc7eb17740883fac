/*
 * Serves as either a connection pool or a record of text-recognition log inputs, depending on
 * which constructor built the instance. The four fields are typed Any, and each method casts them
 * back to the types its own constructor stored, so a method called on the other kind of instance
 * fails at its cast. On the pool side, acquireConnection gives a call the first eligible
 * connection. cleanup runs pruneLeakedCalls on each connection under its lock and closes the
 * connection that has been idle longest once a limit is passed. zza instead reads the stored
 * recognizer, duration, event and image and builds a logging event from them.
 */
package app.chat.pool

import androidx.datastore.preferences.protobuf.q0_2

import com.google.android.gms.internal.mlkit_vision_text_common.zzoa
import com.google.android.gms.internal.mlkit_vision_text_common.zzob
import com.google.android.gms.internal.mlkit_vision_text_common.zzoh
import com.google.android.gms.internal.mlkit_vision_text_common.zzot
import com.google.android.gms.internal.mlkit_vision_text_common.zzou
import com.google.android.gms.internal.mlkit_vision_text_common.zzow
import com.google.android.gms.internal.mlkit_vision_text_common.zzrx
import com.google.android.gms.internal.mlkit_vision_text_common.zzsa
import com.google.android.gms.internal.mlkit_vision_text_common.zztr
import com.google.android.gms.internal.mlkit_vision_text_common.zzub
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.ImageUtils
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import okhttp3.Address
import okhttp3.Route
import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.platform.Platform

import java.lang.ref.Reference
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

class PooledConnections : zzub {
    @JvmField
    val taskQueue: Any

    @JvmField
    val keepAliveNanos: Long

    @JvmField
    val cleanupTask: Any

    @JvmField
    val connections: Any

    /**
     * Here keepAliveNanos holds the durationMs value as passed, and zza reports that value
     * unchanged.
     */
    constructor(recognizer: X7.a_2, durationMs: Long, event: zzou, image: InputImage) {
        taskQueue = recognizer
        keepAliveNanos = durationMs
        cleanupTask = event
        connections = image
    }

    constructor(taskRunner: TaskRunner, timeUnit: TimeUnit) {
        // Sets five of the given unit; e.g. TimeUnit.MINUTES gives 300,000,000,000 ns.
        keepAliveNanos = timeUnit.toNanos(5L)
        taskQueue = taskRunner.newQueue()
        val name = " ConnectionPool" + ConnectionJoin.okHttpName()
        cleanupTask = mc.f_2(this, name, 2)
        connections = ConcurrentLinkedQueue<RealConnection>()
    }

    fun acquireConnection(
        address: Address,
        call: RealCall,
        routes: ArrayList<*>?,
        requireMultiplexed: Boolean
    ): Boolean {
        // Connections are scanned in queue order and the first eligible one wins. Each is checked
        // under its own lock, so its state cannot change between the checks and the acquire.
        val queue = connections as ConcurrentLinkedQueue<RealConnection>
        for (connection in queue) {
            synchronized(connection) {
                // When a multiplexed connection is required, other connections are skipped before
                // eligibility is tested.
                if (!requireMultiplexed || ConnectionJoin.isMultiplexed(connection)) {
                    if (ConnectionJoin.isEligible(connection, address, routes as List<Route>?)) {
                        call.acquireConnectionNoEvents(connection)
                        return true
                    }
                }
            }
        }
        // False tells the caller that no pooled connection fits.
        return false
    }

    /**
     * Prunes any leaked calls and then returns the number of remaining live calls on [connection].
     * Calls are leaked if the connection is tracking them but the application code has abandoned
     * them. Leak detection is imprecise and relies on garbage collection.
     */
    fun pruneLeakedCalls(connection: RealConnection, now: Long): Int {
        val references = connection.calls
        var i = 0
        // i moves on only past live references. After removeAt(i) the next reference shifts into
        // slot i and is checked without moving on; e.g. live, cleared, live logs one leak and
        // returns 2.
        while (i < references.size) {
            val reference = references[i] as Reference<*>
            if (reference.get() != null) {
                i++
                continue
            }
            val message = "A connection to " + connection.route().address.url + " was leaked. Did you forget to close a response body?"
            Platform.get().logCloseableLeak(message, ConnectionJoin.callStackTrace(reference))
            references.removeAt(i)
            // A single leaked call stops new exchanges on the connection, even while other calls
            // remain.
            connection.noNewExchanges = true
            if (references.isEmpty()) {
                // This backdates idleAtNs by the whole keep-alive span, so measured from now the
                // connection reads as already idle that long.
                ConnectionJoin.setIdleAtNs(connection, now - keepAliveNanos)
                // Because idleAt was backdated, cleanup counts this connection as idle for exactly
                // keepAliveNanos, which meets the eviction test at once.
                return 0
            }
        }
        return references.size
    }

    /**
     * The pool's cleanup pass (its cleanupTask runs it): the connection idle longest is closed once
     * it has idled the keep-alive span or more than five connections idle. Returns the nanoseconds
     * until the next pass is due, 0 to run again at once, or -1 when the pool holds no connection.
     */
    fun cleanup(now: Long): Long {
        val queue = connections as ConcurrentLinkedQueue<RealConnection>
        var inUseCount = 0
        var idleCount = 0
        var longestIdle: RealConnection? = null
        // Starting from Long.MIN_VALUE makes the first idle connection always become longestIdle.
        var longestIdleNanos = Long.MIN_VALUE
        for (connection in queue) {
            synchronized(connection) {
                if (pruneLeakedCalls(connection, now) > 0) {
                    inUseCount++
                } else {
                    idleCount++
                    val idleNanos = now - ConnectionJoin.getIdleAtNs(connection)
                    if (idleNanos > longestIdleNanos) {
                        longestIdleNanos = idleNanos
                        longestIdle = connection
                    }
                }
            }
        }
        return when {
            // E.g. with a 300 s keep-alive, a connection idle for 310 s is evicted; with six idle
            // connections all under 300 s, the longest-idle one is evicted anyway.
            longestIdleNanos >= keepAliveNanos || idleCount > 5 -> {
                val connection = longestIdle!!
                synchronized(connection) {
                    // A call took the connection, or it was used again, since the scan above.
                    if (connection.calls.isNotEmpty()) return 0L
                    // idleAt plus longestIdleNanos equals now only if the connection's idle stamp
                    // is unchanged since the scan.
                    if (ConnectionJoin.getIdleAtNs(connection) + longestIdleNanos != now) return 0L
                    connection.noNewExchanges = true
                    queue.remove(connection)
                }
                // The socket is closed outside the lock, after the connection has left the queue.
                connection.socket().closeQuietly()
                if (queue.isEmpty()) (taskQueue as TaskQueue).cancelAll()
                // 0 asks for another pass at once, since more connections may still be over the
                // limits.
                0L
            }
            // E.g. with a 300 s keep-alive and the longest idle at 120 s, the next pass is due in
            // 180 s, given in nanoseconds.
            idleCount > 0 -> keepAliveNanos - longestIdleNanos
            // Only busy connections remain, so the next check waits a full keep-alive span.
            inUseCount > 0 -> keepAliveNanos
            else -> -1L
        }
    }

    /**
     * Reads the values stored by the four-argument constructor: the duration goes to
     * latencyBuilder.zzc, the zzou event to zzd, and the image's format and size to the image
     * info.
     */
    override fun zza(): zztr {
        val recognizer = taskQueue as X7.a_2
        val eventBuilder = zzrx()
        val latencyBuilder = zzoh()
        latencyBuilder.zzc(keepAliveNanos)
        latencyBuilder.zzd(cleanupTask as zzou)
        latencyBuilder.zze(X7.a_2.i)
        latencyBuilder.zza(true)
        latencyBuilder.zzb(true)
        eventBuilder.zzd(latencyBuilder.zzf())
        val image = connections as InputImage
        // Any format not among the five listed maps to zzob.zza.
        val format = image.format
        val imageSize = ImageUtils.getInstance().getMobileVisionImageSize(image)
        val imageInfoBuilder = zzoa()
        imageInfoBuilder.zza(
            when (format) {
                -1 -> zzob.zzg // BITMAP
                35 -> zzob.zze // YUV_420_888
                842094169 -> zzob.zzd // YV12
                16 -> zzob.zzb // NV16
                17 -> zzob.zzc // NV21
                else -> zzob.zza // UNKNOWN_FORMAT
            }
        )
        imageInfoBuilder.zzb(imageSize)
        eventBuilder.zzc(imageInfoBuilder.zzd())
        val optionsBuilder = zzsa()
        val options: TextRecognizerOptionsInterface = recognizer.g
        optionsBuilder.zza(q0_2.D(options.loggingLanguageOption))
        eventBuilder.zze(optionsBuilder.zzc())
        val logEvent = eventBuilder.zzf()
        val wrapper = zzow()
        // The client kind set on the wrapper follows options.isThickClient.
        wrapper.zze(if (options.isThickClient) zzot.zzc else zzot.zzb)
        wrapper.zzh(logEvent)
        return zzuf.zzf(wrapper)
    }
}
