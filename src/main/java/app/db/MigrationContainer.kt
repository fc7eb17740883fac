/*
 * Indexes schema migrations by start version, each start holding a TreeMap of end versions kept in
 * ascending order, where a later migration for the same start and end pair replaces the earlier
 * one. addItem stores a SeekTable in the same map under its first key, only when the table has
 * keys and that key is not yet present.
 */
package app.db

import androidx.room.migration.Migration as SchemaMigration
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TreeMap

class MigrationContainer(version: Int) {
    val migrations = LinkedHashMap<kotlin.Any?, kotlin.Any?>()

    fun addItem(table: SeekTable) {
        val keys = table.keys
        val map = migrations
        if (keys.size > 0 && !map.containsKey(keys[0])) {
            map[keys[0]] = table
        }
    }

    fun addMigration(migration: SchemaMigration) {
        val k = migration.startVersion
        val migrations = this.migrations
        var v = migrations[k] as TreeMap<Int, Any?>?
        if (v == null) {
            v = TreeMap<Int, Any?>()
            migrations[k] = v
        }
        val endVersion = migration.endVersion
        if (v.containsKey(endVersion)) {
            Objects.toString(v[endVersion])
            migration.toString()
        }
        v[endVersion] = migration
    }
}
