package app.data

/** A news item the user opened (a row of news_read), by its [newsId]. */
class NewsRead {
    var id: Long = 0
    var newsId: Long = 0
}
