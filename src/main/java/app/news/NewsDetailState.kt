package app.news

import app.base.BaseViewModel

/**
 * Holds only a news id; it is null until assigned.
 */
class NewsDetailState : BaseViewModel() {
    var newsId: Long? = null
}
