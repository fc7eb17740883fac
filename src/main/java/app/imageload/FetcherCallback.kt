package app.imageload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher

/** Told how a fetch step's data load ended, or that the step must run again on another thread. */
interface FetcherCallback {
    fun reschedule(reason: Int)
    fun onFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key)
    fun onFetcherFailed(attemptedKey: Key, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
}
