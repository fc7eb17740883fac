package loaders

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Loads images by uri: says which uris it handles and makes their fetchers. */
interface ResourceLoader {
    fun handles(uri: Uri): Boolean

    fun fetcherFor(uri: Uri): DataFetcher<*>
}
