package com.bumptech.glide.load.data

import android.content.res.AssetManager

/**
 * Fetches an asset by its path with Glide's asset fetchers: kind 0 as a file descriptor, any other
 * kind as a stream.
 */
@Suppress("UNCHECKED_CAST")
class j(assets: AssetManager?, path: String?, kind: Int) : DataFetcher<Any> by (
    if (kind == 0) FileDescriptorAssetPathFetcher(assets, path) else StreamAssetPathFetcher(assets, path)
    ) as DataFetcher<Any>
