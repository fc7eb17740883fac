package app.data

import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * Data access of the news the feed stored (news_detail, news_category).
 * The database hands out one per open database (RensaTro.newsDao()); [primary] is that database, on which
 * its statements run. [secondary] and [tertiary] are the slots the
 * callers read its row adapters from; those adapter classes are not written yet, so they stay null.
 */
class NewsDao {
    @JvmField
    val primary: Any?
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /** [primary] under Room's name for a DAO's database, as the read-mark job reads it. */
    @JvmField
    val __db: RensaTro_Impl

    constructor(database: RensaTro_Impl) {
        primary = database
        __db = database
    }

    /** Stores [items] in news_detail, each replacing a stored row of the same news_id. */
    fun insertAll(items: List<DetailModel>) {
        androidx.room.util.performBlocking(primary as RensaTro_Impl, false, true) { connection: androidx.sqlite.SQLiteConnection ->
            val statement = connection.prepare(
                "INSERT OR REPLACE INTO `news_detail` (`news_id`,`publish_time`,`original_text`,`news_heading`,`image_path`,`video_url`,`content`,`media_id`,`media_name`,`media_icon`,`type`,`voice_url`,`web_view`,`src_image_wh`,`read`,`date`,`date_index`,`like_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            )
            try {
                for (item in items) {
                    fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindText(index, value)
                    statement.bindLong(1, item.newsId)
                    statement.bindLong(2, item.publishTime)
                    text(3, item.originalText)
                    text(4, item.newsHeading)
                    text(5, item.imagePath)
                    text(6, item.videoUrl)
                    text(7, item.content)
                    statement.bindLong(8, item.mediaId)
                    text(9, item.mediaName)
                    text(10, item.mediaIcon)
                    text(11, item.type.toString())
                    text(12, item.voiceUrl)
                    statement.bindLong(13, item.webView.toLong())
                    text(14, item.srcImageWh)
                    statement.bindLong(15, if (item.read) 1L else 0L)
                    text(16, item.date)
                    statement.bindLong(17, item.dateIndex ?: 0L)
                    statement.bindLong(18, (item.likeCount ?: 0).toLong())
                    statement.step()
                    statement.reset()
                }
            } finally {
                statement.close()
            }
        }
    }

    /** Deletes the stored news_detail row of [newsId], if any. */
    fun delete(newsId: Long) {
        androidx.room.util.performBlocking(primary as RensaTro_Impl, false, true) { connection: androidx.sqlite.SQLiteConnection ->
            connection.prepare("DELETE FROM `news_detail` WHERE `news_id` = ?").use { statement ->
                statement.bindLong(1, newsId)
                statement.step()
            }
        }
    }

    /** Deletes the stored news_detail rows whose read flag is [read]. */
    fun deleteByRead(read: Boolean) {
        androidx.room.util.performBlocking(primary as RensaTro_Impl, false, true) { connection: androidx.sqlite.SQLiteConnection ->
            connection.prepare("DELETE FROM `news_detail` WHERE `read` = ?").use { statement ->
                statement.bindLong(1, if (read) 1L else 0L)
                statement.step()
            }
        }
    }

    /** The stored news_detail row of [newsId], or null when none is stored. */
    fun query(newsId: Long): DetailModel? =
        androidx.room.util.performBlocking(primary as RensaTro_Impl, true, false) { connection: androidx.sqlite.SQLiteConnection -> QueryFunction(newsId, 7).invoke(connection) } as DetailModel?

    /** The stored news categories (news_category), the highest order first. */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): List<HistoryRecord> =
        androidx.room.util.performBlocking(primary as RensaTro_Impl, true, false) { connection: androidx.sqlite.SQLiteConnection -> DatabaseQuery(8).invoke(connection) } as List<HistoryRecord>
}
