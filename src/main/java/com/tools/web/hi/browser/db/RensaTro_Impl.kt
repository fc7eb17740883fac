/*
 * Supplies Room with the schema and the DAO objects behind RensaTro. The open delegate runs every
 * statement in CREATE_TABLES on a new database and drops each name in TABLES when Room asks. The
 * invalidation tracker and clearAllTables work from that same TABLES list, so the two arrays must
 * name the same tables. Each accessor goes through dao(), which keys one shared map by a fixed
 * string, so a DAO is built at most once per database object.
 */
package com.tools.web.hi.browser.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.data.AdLoadState
import app.data.ConfigItem
import app.data.DataHub
import app.data.DelegateHolder
import app.data.DeleteTypeConverter
import app.data.DownloadDao
import app.data.HistoryWriteDao
import app.data.InstallationStore
import app.data.LogTag
import app.data.NewsDao
import app.data.RecordInserter
import app.data.ResourceWrapper
import app.data.MultiRoleAdapter
import app.data.ScheduledCanceller
import app.data.TaskHolder
import data.ComponentContainer
import data.MessageDao
import data.MovieListActivityBinding

/**
 * The implementation of [RensaTro] that Room looks up by name when the database is built: the
 * tables the DAO code reads and writes, created on first open, and one DAO object per accessor,
 * each made on first use and then shared. Every DAO object holds this database, through which it
 * runs its statements.
 */
class RensaTro_Impl : RensaTro() {

    /**
     * DAO objects keyed by accessor name. Only dao() reads or writes the map, and always while
     * holding its monitor.
     */
    private val daos = HashMap<String, Any>()

    /**
     * Returns the object stored under name and calls create only when the name is absent. The lock
     * makes two threads asking at once get the same object, and create runs while the lock is
     * held. The cast is unchecked, so a name reused for another type fails with ClassCastException
     * at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> dao(name: String, create: () -> T): T = synchronized(daos) {
        // getOrPut stores the object only after create returns, so a create that throws leaves the
        // name unset and the next call tries again.
        daos.getOrPut(name, create) as T
    }

    /**
     * The identity hash is passed as both the identity and the legacy hash, with VERSION as the
     * schema version.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // Every statement says IF NOT EXISTS, so running the list against tables that already
            // exist leaves them as they are.
            for (statement in CREATE_TABLES) connection.execSQL(statement)
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            // Backticks quote each name, including mixed-case FileData and the one-letter h. IF
            // EXISTS lets a table that was never made be skipped without an error.
            for (table in TABLES) connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            // Starts the invalidation tracker on each open, so observers of the tables in TABLES
            // hear of writes made through this database.
            internalInitInvalidationTracker(connection)
        }

        // Both migrate hooks do nothing, so no extra step runs before or after a migration.
        override fun onPreMigrate(connection: SQLiteConnection) {}

        override fun onPostMigrate(connection: SQLiteConnection) {}

        // Every schema is reported valid, with no message, so tables on disk whose columns differ
        // from CREATE_TABLES are not flagged here.
        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
    }

    /**
     * Tracks each name in TABLES, with no shadow tables and no views; both maps are empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(), HashMap<String, Set<String>>(), *TABLES)

    override fun clearAllTables() {
        // false says the tables have no foreign keys, which matches CREATE_TABLES, where no
        // statement declares one. The rows of every table in TABLES are deleted.
        performClear(false, *TABLES)
    }

    /**
     * Each accessor passes this database to its DAO and stores the DAO under its own key. For
     * example, two calls to downloadDao() return the same DownloadDao, because the second call
     * finds "downloadDao" already in the map.
     */
    override fun componentContainer(): ComponentContainer = dao("componentContainer") { ComponentContainer(this) }

    override fun delegateHolder(): DelegateHolder = dao("delegateHolder") { DelegateHolder(db = this) }

    override fun downloadDao(): DownloadDao = dao("downloadDao") { DownloadDao(this) }

    override fun dataHub(): DataHub = dao("dataHub") { DataHub(this) }

    override fun historyWriteDao(): HistoryWriteDao = dao("historyWriteDao") { HistoryWriteDao(this) }

    override fun historyDao(): app.data.HistoryDao = dao("historyDao") { app.data.HistoryDao(this) }

    /** The bookmark store: [InstallationStore.first] is this database, second its row inserter. */
    override fun installationStore(): InstallationStore = dao("installationStore") {
        // The store is built with a null second and then given an inserter that holds the store
        // itself. Both steps run inside create, under the lock, so no other caller gets the store
        // before second is set.
        InstallationStore(this, null).also { it.second = RecordInserter(it, 0) }
    }

    override fun logTag(): LogTag = dao("logTag") { LogTag(this, 0) }

    override fun messageDao(): MessageDao = dao("messageDao") { MessageDao(this) }

    override fun newsDao(): NewsDao = dao("newsDao") { NewsDao(this) }

    override fun deleteTypeConverter(): DeleteTypeConverter = dao("deleteTypeConverter") {
        val database = this
        // An anonymous subclass with no members of its own, built once and shared like the other
        // DAOs.
        object : DeleteTypeConverter(database) {}
    }

    override fun adLoadState(): AdLoadState = dao("adLoadState") { AdLoadState(this) }

    override fun resourceWrapper(): ResourceWrapper = dao("resourceWrapper") { ResourceWrapper(this) }

    override fun movieListActivityBinding(): MovieListActivityBinding = dao("movieListActivityBinding") { MovieListActivityBinding(this) }

    override fun taskHolder(): TaskHolder = dao("taskHolder") { TaskHolder(this) }

    override fun configItem(): ConfigItem = dao("configItem") { ConfigItem(this) }

    /** The translation cache (table h): [MultiRoleAdapter.primary] is this database. */
    override fun translationDao(): MultiRoleAdapter = dao("translationDao") { MultiRoleAdapter(this) }

    /** The events waiting to be reported (table report). */
    override fun scheduledCanceller(): ScheduledCanceller = dao("scheduledCanceller") { ScheduledCanceller(this) }

    companion object {
        /**
         * Room writes the identity hash into the database file and compares it on later opens, so
         * changing either value changes what an existing file is checked against.
         */
        const val VERSION = 1
        const val IDENTITY_HASH = "rensatro-schema-1"

        /** The tables as the DAO statements name and read them (columns by the names they look up). */
        val CREATE_TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `bookmark` (`uin` INTEGER NOT NULL, `type` TEXT, `deleteType` TEXT, `name` TEXT, `url` TEXT, `iconBgColor` INTEGER NOT NULL, `parentId` TEXT, `createTime` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `isHide` INTEGER NOT NULL, `isAdd` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
            "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uin` INTEGER NOT NULL, `itemType` TEXT, `name` TEXT, `iconUrl` TEXT, `url` TEXT, `firstName` TEXT, `localIcon` TEXT, `deleteType` TEXT, `backgroundNumber` INTEGER NOT NULL, `isHide` INTEGER NOT NULL, `isAdd` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `searchhistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uin` INTEGER NOT NULL, `data` TEXT, `createTime` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `navigation` (`index` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `iconUrl` TEXT, `name` TEXT, `url` TEXT, `desc` TEXT, `type` TEXT, `userLocalIconPath` TEXT, `userIconType` INTEGER NOT NULL, `backgroundColorType` INTEGER NOT NULL, `uin` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, `newIndex` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `downloadfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `taskId` INTEGER NOT NULL, `url` TEXT, `fileName` TEXT, `filePath` TEXT, `downloadSize` INTEGER NOT NULL, `contentLength` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `fileType` TEXT, `state` INTEGER NOT NULL, `averageSpeed` TEXT, `createTime` INTEGER NOT NULL, `orgUrl` TEXT, `played` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `private_path` TEXT)",
            "CREATE TABLE IF NOT EXISTS `download_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `url` TEXT, `fileUrl` TEXT, `fileName` TEXT, `filePath` TEXT, `createTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `m3u8downloadfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `originalUrl` TEXT, `name` TEXT, `redirectUrl` TEXT, `fileSize` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, `tsSize` INTEGER NOT NULL, `tsCompleteSize` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dir` TEXT, `thumb` TEXT, `codec` TEXT)",
            "CREATE TABLE IF NOT EXISTS `FileData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `fileType` TEXT, `path` TEXT, `fileName` TEXT, `size` INTEGER NOT NULL, `played` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `lastpPlay` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `icon_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `iconUrl` TEXT, `url` TEXT, `size` TEXT)",
            "CREATE TABLE IF NOT EXISTS `news_category` (`category_top_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `order_num` INTEGER NOT NULL, `select` INTEGER NOT NULL, PRIMARY KEY(`category_id`))",
            "CREATE TABLE IF NOT EXISTS `news_detail` (`news_id` INTEGER NOT NULL, `publish_time` INTEGER NOT NULL, `original_text` TEXT, `news_heading` TEXT, `image_path` TEXT, `video_url` TEXT, `content` TEXT, `media_id` INTEGER NOT NULL, `media_name` TEXT, `media_icon` TEXT, `type` TEXT, `voice_url` TEXT, `web_view` INTEGER NOT NULL, `src_image_wh` TEXT, `read` INTEGER NOT NULL, `date` TEXT, `date_index` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, PRIMARY KEY(`news_id`))",
            "CREATE TABLE IF NOT EXISTS `news_read` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `news_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `event` TEXT, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `header_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT, `headerJson` TEXT)",
            "CREATE TABLE IF NOT EXISTS `h` (`a` INTEGER PRIMARY KEY AUTOINCREMENT, `b` TEXT NOT NULL, `c` TEXT NOT NULL, `d` TEXT, `e` TEXT, `f` TEXT, `g` TEXT, `h` INTEGER NOT NULL, `i` INTEGER NOT NULL, `j` TEXT NOT NULL)",
        )

        /**
         * Names the fifteen tables that CREATE_TABLES makes, in the same order. Drops, clears and
         * change tracking use only this list, so a table made there but left out here is never
         * dropped, cleared or tracked.
         */
        val TABLES = arrayOf(
            "bookmark", "history", "searchhistory", "navigation", "downloadfile", "download_history",
            "m3u8downloadfile", "FileData", "icon_list", "news_category", "news_detail", "news_read",
            "report", "header_history", "h",
        )
    }
}
