package app.news

import com.tools.web.hi.browser.db.RensaTro

/** The news the user opened, kept in the news_read table. */
object NewsRepository {

    /** Records that the news [newsId] was opened; a news already recorded keeps its one row. */
    @JvmStatic
    fun recordClick(newsId: Long) {
        RensaTro.getInstance().openHelper.writableDatabase.execSQL(
            "INSERT INTO news_read (news_id) SELECT ? WHERE NOT EXISTS (SELECT 1 FROM news_read WHERE news_id = ?)",
            arrayOf<Any?>(newsId, newsId)
        )
    }
}
