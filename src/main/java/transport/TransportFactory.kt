package transport

import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.time.Clock
import javax.inject.Provider

/**
 * Builds the event store of the transport runtime (the datatransport library builds it itself and
 * keeps its constructor package-private): the stored events are timed by [wallClock] and
 * [uptimeClock], limited by [config], and kept in the database of [schemaManager].
 */
object TransportFactory {
    private val constructor = SQLiteEventStore::class.java.declaredConstructors.single { it.parameterCount == 5 }
        .apply { isAccessible = true }

    operator fun invoke(
        wallClock: Clock,
        uptimeClock: Clock,
        config: Any,
        schemaManager: SQLiteOpenHelper,
        packageName: Provider<*>,
    ): SQLiteEventStore = constructor.newInstance(wallClock, uptimeClock, config, schemaManager, packageName) as SQLiteEventStore
}
