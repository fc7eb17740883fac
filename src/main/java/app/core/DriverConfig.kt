package app.core

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * How a database file is opened: [contextHolder] gives the context that resolves its path;
 * [skipFileLock] and [skipProcessLock] turn off the lock file that keeps other processes out.
 * [config] is the database's Room configuration and [callbacks] its generated open delegate (schema
 * version, identity hash, table creation and validation), which [configure] sets the file up with.
 */
class DriverConfig(
    @JvmField val contextHolder: Any,
    @JvmField val skipFileLock: Boolean,
    @JvmField val skipProcessLock: Boolean,
    @JvmField val config: DatabaseConfiguration,
    @JvmField val callbacks: RoomOpenDelegate,
) {
    /** Set while the first open of the file sets the database up; an open from inside that set-up fails. */
    @JvmField var initializing = false

    /** Set once the database has been set up, so later opens only prepare their connection. */
    @JvmField var initialized = false

    companion object {
        /**
         * The first connection's set-up, as Room does it: busy timeout, journal mode and synchronous
         * flag; then, when the file's user_version differs from the delegate's version, the schema
         * is created (version 0) or migrated in one exclusive transaction; then the identity check
         * and the open callbacks. Marks [opener] initialized.
         */
        @JvmStatic
        fun configure(opener: DriverConfig, connection: SQLiteConnection) {
            prepare(connection)
            val wal = opener.config.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
            connection.execSQL(if (wal) "PRAGMA journal_mode = WAL" else "PRAGMA journal_mode = TRUNCATE")
            connection.execSQL(if (wal) "PRAGMA synchronous = NORMAL" else "PRAGMA synchronous = FULL")
            val delegate = opener.callbacks
            val version = connection.prepare("PRAGMA user_version").use { it.step(); it.getLong(0).toInt() }
            if (version != delegate.version) {
                inTransaction(connection) {
                    if (version == 0) create(opener, connection) else migrate(opener, connection, version)
                    connection.execSQL("PRAGMA user_version = ${delegate.version}")
                }
            }
            val hasMasterTable = connection.prepare(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'",
            ).use { it.step() && it.getLong(0) != 0L }
            if (hasMasterTable) {
                val found = connection.prepare(RoomMasterTable.READ_QUERY).use { if (it.step()) it.getText(0) else null }
                check(delegate.identityHash == found || delegate.legacyIdentityHash == found) {
                    "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: ${delegate.identityHash}, found: $found"
                }
            } else {
                // A file that Room did not make: its schema must already match.
                inTransaction(connection) {
                    validate(delegate, connection, "Pre-packaged database has an invalid schema: ")
                    delegate.onPostMigrate(connection)
                    writeIdentity(delegate, connection)
                }
            }
            delegate.onOpen(connection)
            opener.config.callbacks?.forEach { it.onOpen(connection) }
            opener.initialized = true
        }

        /** Waits up to 3 seconds for a locked database, unless the connection already waits longer. */
        @JvmStatic
        fun prepare(connection: SQLiteConnection) {
            val timeout = connection.prepare("PRAGMA busy_timeout").use { it.step(); it.getLong(0) }
            if (timeout < 3000) connection.execSQL("PRAGMA busy_timeout = 3000")
        }

        private fun create(opener: DriverConfig, connection: SQLiteConnection) {
            val delegate = opener.callbacks
            val empty = connection.prepare("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'")
                .use { it.step() && it.getLong(0) == 0L }
            delegate.createAllTables(connection)
            // A file that came with tables (a pre-packaged one) must match the schema.
            if (!empty) validate(delegate, connection, "Pre-packaged database has an invalid schema: ")
            writeIdentity(delegate, connection)
            delegate.onCreate(connection)
            opener.config.callbacks?.forEach { it.onCreate(connection) }
        }

        private fun migrate(opener: DriverConfig, connection: SQLiteConnection, from: Int) {
            val delegate = opener.callbacks
            val to = delegate.version
            val path = opener.config.migrationContainer.findMigrationPath(from, to)
            if (path != null) {
                delegate.onPreMigrate(connection)
                path.forEach { it.migrate(connection) }
                validate(delegate, connection, "Migration didn't properly handle: ")
                delegate.onPostMigrate(connection)
                writeIdentity(delegate, connection)
                return
            }
            check(!opener.config.isMigrationRequired(from, to)) {
                "A migration from $from to $to was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* functions."
            }
            // Destructive migration: the tables go and are created again.
            if (opener.config.allowDestructiveMigrationForAllTables) {
                val objects = connection.prepare("SELECT name, type FROM sqlite_master WHERE type = 'table' OR type = 'view'").use {
                    buildList {
                        while (it.step()) {
                            val name = it.getText(0)
                            if (!name.startsWith("sqlite_") && name != "android_metadata") add(name to (it.getText(1) == "view"))
                        }
                    }
                }
                objects.forEach { (name, view) ->
                    connection.execSQL(if (view) "DROP VIEW IF EXISTS `$name`" else "DROP TABLE IF EXISTS `$name`")
                }
            } else {
                delegate.dropAllTables(connection)
            }
            opener.config.callbacks?.forEach { it.onDestructiveMigration(connection) }
            delegate.createAllTables(connection)
        }

        private fun validate(delegate: RoomOpenDelegate, connection: SQLiteConnection, message: String) {
            val result = delegate.onValidateSchema(connection)
            check(result.isValid) { message + result.expectedFoundMsg }
        }

        private fun writeIdentity(delegate: RoomOpenDelegate, connection: SQLiteConnection) {
            connection.execSQL(RoomMasterTable.CREATE_QUERY)
            connection.execSQL(RoomMasterTable.createInsertQuery(delegate.identityHash))
        }

        /** Runs [block] in an exclusive transaction, rolled back when it throws. */
        private inline fun inTransaction(connection: SQLiteConnection, block: () -> Unit) {
            connection.execSQL("BEGIN EXCLUSIVE TRANSACTION")
            try {
                block()
            } catch (e: Throwable) {
                connection.execSQL("ROLLBACK TRANSACTION")
                throw e
            }
            connection.execSQL("END TRANSACTION")
        }
    }
}
