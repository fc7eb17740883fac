package com.tools.web.hi.browser.db

import com.facebook.e_2
import app.data.ConfigItem
import data.ComponentContainer
import app.data.DelegateHolder
import app.data.DeleteTypeConverter
import app.data.DownloadDao
import app.data.DataHub
import app.data.HistoryWriteDao
import app.data.InstallationStore
import app.data.LogTag
import data.MessageDao
import data.MovieListActivityBinding
import app.data.NewsDao
import app.data.AdLoadState
import app.data.ResourceWrapper
import app.data.MultiRoleAdapter
import app.data.ScheduledCanceller
import app.data.TaskHolder
import androidx.room.RoomDatabase

import androidx.room.Database
import androidx.room.TypeConverters

/**
 * Room database. Room's generated subclass implements each abstract accessor below.
 */
@Database(version = 1)
@TypeConverters
abstract class RensaTro : RoomDatabase() {
    abstract fun componentContainer(): ComponentContainer

    abstract fun delegateHolder(): DelegateHolder

    abstract fun downloadDao(): DownloadDao

    abstract fun dataHub(): DataHub

    /** [dataHub], the files' DAO, under the name the PDF list's import reads. */
    fun getFileDao(): DataHub = dataHub()

    abstract fun historyWriteDao(): HistoryWriteDao

    abstract fun historyDao(): app.data.HistoryDao

    /** The browsing history's DAO ([historyDao]) under the name the account sync calls. */
    fun browserHistoryDao(): app.data.HistoryDao = historyDao()

    /** [historyDao] as the download list reads the titles of the pages its files came from. */
    fun siteInfoDao(): app.data.HistoryDao = historyDao()

    abstract fun installationStore(): InstallationStore

    abstract fun logTag(): LogTag

    abstract fun messageDao(): MessageDao

    abstract fun newsDao(): NewsDao

    /** [newsDao] under the name the history records' load reads. */
    fun getNewsDao(): NewsDao = newsDao()

    abstract fun deleteTypeConverter(): DeleteTypeConverter

    abstract fun adLoadState(): AdLoadState

    abstract fun resourceWrapper(): ResourceWrapper

    abstract fun movieListActivityBinding(): MovieListActivityBinding

    abstract fun taskHolder(): TaskHolder

    abstract fun configItem(): ConfigItem

    /** The home shortcuts' DAO ([configItem]) under the names the sync and tab jobs call. */
    fun configItemDao(): ConfigItem = configItem()

    fun navigationDao(): ConfigItem = configItem()

    abstract fun translationDao(): MultiRoleAdapter

    abstract fun scheduledCanceller(): ScheduledCanceller

    companion object {
        @Volatile
        var INSTANCE: RensaTro? = null
        @JvmField
        val lock = e_2()

        /** [lock] under the name the report upload reads it by. */
        @JvmField
        val holder = lock

        /** The one database of the app, built on first use (the same as lock.getInstance). */
        @JvmStatic
        fun getInstance(): RensaTro = lock.getInstance()

        /** [getInstance] under the name the sync jobs call. */
        @JvmStatic
        fun database(): RensaTro = lock.getInstance()

        /** [getInstance] under the short name the clearing jobs call. */
        @JvmStatic
        fun get(): RensaTro = lock.getInstance()

        /** [getInstance] under the name the file record saver calls. */
        @JvmStatic
        fun getRepository(): RensaTro = lock.getInstance()
    }
}
