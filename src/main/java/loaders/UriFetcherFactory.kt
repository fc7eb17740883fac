package loaders

import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Makes the fetcher of one local uri. */
interface UriFetcherFactory {
    fun createUriFetcher(uri: Uri?): e_2
}
