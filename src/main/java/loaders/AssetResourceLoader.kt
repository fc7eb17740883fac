/*
 * Takes only file uris whose first path segment is android_asset and passes the rest of the uri to
 * the fetcher factory as a path inside the assets.
 */
package loaders

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Loads file:///android_asset/ uris from [assets] through [factory]. */
class AssetResourceLoader(
    @JvmField val kind: Int,
    private val assets: AssetManager,
    private val factory: AssetFetcherFactory
) : ResourceLoader {

    /**
     * Both checks are needed, because a file uri somewhere else on disk has the same scheme but a
     * different first segment.
     */
    override fun handles(uri: Uri): Boolean =
        ContentResolver.SCHEME_FILE == uri.scheme && uri.pathSegments.firstOrNull() == ASSET_SEGMENT

    override fun fetcherFor(uri: Uri): DataFetcher<*> =
        factory.createAssetFetcher(assets, uri.toString().substring(ASSET_PREFIX.length))

    private companion object {
        const val ASSET_SEGMENT = "android_asset"
        const val ASSET_PREFIX = "file:///android_asset/"
    }
}
