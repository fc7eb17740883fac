/*
 * Accepts a uri by its scheme alone and passes the whole uri to the fetcher factory, without
 * looking at its path or authority.
 */
package loaders

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Loads file, content and android.resource uris through [factory]. */
class LocalUriResourceLoader(private val factory: UriFetcherFactory) : ResourceLoader {

    /**
     * A uri with no scheme, such as a relative one, has a null scheme, which is in no set, so it
     * is refused.
     */
    override fun handles(uri: Uri): Boolean = uri.scheme in SCHEMES

    override fun fetcherFor(uri: Uri): DataFetcher<*> = factory.createUriFetcher(uri)

    private companion object {
        val SCHEMES = setOf(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE)
    }
}
