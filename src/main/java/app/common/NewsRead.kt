package app.common

import app.news.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Records that the news [newsId] was opened (the news_read table). */
suspend fun markNewsRead(newsId: Long) {
    withContext(Dispatchers.IO) { NewsRepository.recordClick(newsId) }
}
