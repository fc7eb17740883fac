package database

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds the wrapper of an open SQLite database once it is made, so that later calls (and the
 * corruption handler) reuse the same wrapper; the sqlite library keeps its own holder internal.
 */
class DatabaseRef(@JvmField var database: SupportSQLiteDatabase?)
