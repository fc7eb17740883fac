package app.news

import app.base.BaseViewModel
import app.data.DetailModel
import com.tools.web.hi.browser.db.RensaTro

/**
 * Holds only a news id; it is null until assigned.
 */
class NewsDetailState : BaseViewModel() {
    @get:JvmName("newsIdOrNull") @set:JvmName("assignNewsId")
    var newsId: Long? = null

    // NewsDetailActivity reads and sets the id in these call forms.
    fun getNewsId(): Long? = newsId
    fun setNewsId(id: Long?) { newsId = id }

    /** The stored news_detail row of [id], or null when none is stored. */
    fun getNewsDetail(id: Long): DetailModel? = RensaTro.getInstance().newsDao().query(id)
}
