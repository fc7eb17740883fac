package u

/** The capture sessions of one camera, in the order they were created, under the lock [v]. */
class CaptureSessionRepository {
    @JvmField
    val v = Any()

    /** The sessions still being created. */
    @JvmField
    val y_3: MutableSet<P_2> = LinkedHashSet()

    /** The sessions being created, oldest first. */
    fun u(): List<P_2> = synchronized(v) { ArrayList(y_3) }
}
