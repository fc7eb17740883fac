package app.weather

import app.data.remote.ApiResult
import app.data.remote.GeoLocation
import app.data.remote.WeatherForecast
import app.feed.FeedViewModel
import app.feed.NewsAdItem
import app.feed.NewsEntryItem
import app.news.NewsResponse
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Caches a successful forecast while the owner's job is still running and passes the
 * result's data downstream.
 */
class WeatherRequestCollector(
    private val downstream: FlowCollector<Any?>,
    private val owner: WeatherViewModel,
    private val request: () -> GeoLocation,
) : FlowCollector<ApiResult> {
    override suspend fun emit(value: ApiResult) {
        val job = owner.loadJob
        // Only successful results are cached, and only while the owner's job is alive. The data is
        // still passed on in every case, even when it is null.
        if (job != null && !job.isCancelled && value.code == 0 && value.data != null) {
            val forecast = value.data as WeatherForecast?
            if (forecast != null) {
                WeatherUtils.cacheResponse(forecast, request().timestamp)
            }
        }
        downstream.emit(value.data)
    }
}

/**
 * Turns a page of news into feed items and hands them to the view model on the main thread,
 * waiting until at least 1.5 s have passed since the last request.
 */
class NewsPageCollector(
    private val viewModel: FeedViewModel,
    private val lastRequestMillis: () -> Long,
    private val tag: String,
) : FlowCollector<ApiResult> {
    override suspend fun emit(value: ApiResult) {
        buildAndSend(value)
    }

    suspend fun buildAndSend(result: ApiResult) {
        // The count starts from the existing items so the ad pattern carries over across pages.
        // With 2 items already shown, an ad comes first.
        var c = viewModel.items.size
        val list = ArrayList<Any>()
        val response = result.data as NewsResponse?
        response?.objects?.forEach { entry ->
            // Every third slot of the feed holds an ad item
            if (c % 3 == 2) {
                list.add(NewsAdItem(viewModel))
                ++c
            }
            list.add(NewsEntryItem(viewModel, entry))
            ++c
        }
        // If 400 ms have passed since the last request, this waits about 1100 ms.
        if (System.currentTimeMillis() - lastRequestMillis() < 1500) {
            delay(1500 - (System.currentTimeMillis() - lastRequestMillis()))
        }
        withContext(Dispatchers.Main) {
            viewModel.load(tag, list, result)
        }
    }
}

/**
 * Room's query flow: each table change that [FlowMapper] passes on runs [block] on a reader
 * connection of [db], and its result goes downstream.
 */
class RoomQueryCollector(
    private val downstream: FlowCollector<Any?>,
    private val db: RoomDatabase,
    private val block: (SQLiteConnection) -> Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(performSuspending(db, true, false, block))
    }
}
