package app.imageload

import app.browser.gesture.LoadRequest
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The step that fetches a model's source data: the load now running, the data kept for the disk
 * cache, and where results go.
 */
class SourceFetchStep(
    @JvmField val decodeContext: DecodeContext,
    @JvmField val fetcherCallback: FetcherCallback
) {
    @JvmField var activeLoad: LoadRequest? = null
    @JvmField var pendingData: Any? = null
    lateinit var originalKey: Key

    /** The settings of one decode that a step reads. */
    class DecodeContext(@JvmField val cacheStrategy: CacheStrategy)

    /** Whether data from a source may go to the disk cache, as the disk cache strategy says. */
    class CacheStrategy(@JvmField val strategy: DiskCacheStrategy) {
        fun canCacheData(dataSource: DataSource): Boolean = strategy.isDataCacheable(dataSource)
    }
}
