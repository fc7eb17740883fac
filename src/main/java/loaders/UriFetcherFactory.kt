package loaders

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Makes the fetcher of one local uri. */
interface UriFetcherFactory {
    fun createUriFetcher(uri: Uri?): DataFetcher<*>
}
