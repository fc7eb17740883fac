package transport

/** The limits of the transport runtime's event store (the library keeps its config package-private). */
object TransportConfig {
    /** The library's default limits. */
    @JvmField
    val DEFAULT: Any = Class.forName("com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig")
        .getDeclaredField("DEFAULT").apply { isAccessible = true }.get(null)!!
}
