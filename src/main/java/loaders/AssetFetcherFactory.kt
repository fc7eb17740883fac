package loaders

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

/** Makes the fetcher of one asset path. */
interface AssetFetcherFactory {
    fun createAssetFetcher(assets: AssetManager?, s: String?): DataFetcher<*>
}
