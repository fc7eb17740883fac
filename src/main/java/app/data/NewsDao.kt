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

    constructor(database: RensaTro_Impl) {
        primary = database
    }

    /** The stored news_detail row of [newsId], or null when none is stored. */
    fun query(newsId: Long): DetailModel? =
        androidx.room.util.performBlocking(primary as RensaTro_Impl, true, false) { connection: androidx.sqlite.SQLiteConnection -> QueryFunction(newsId, 7).invoke(connection) } as DetailModel?
}
