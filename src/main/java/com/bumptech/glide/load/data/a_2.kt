package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

/**
 * Fetches a local uri with Glide's uri fetchers: kind 0 as a stream, 1 as a file descriptor, any
 * other kind as an asset file descriptor.
 */
@Suppress("UNCHECKED_CAST")
class a_2(resolver: ContentResolver?, uri: Uri?, kind: Int) : DataFetcher<Any> by (
    when (kind) {
        0 -> StreamLocalUriFetcher(resolver, uri)
        1 -> FileDescriptorLocalUriFetcher(resolver, uri)
        else -> AssetFileDescriptorLocalUriFetcher(resolver, uri)
    }) as DataFetcher<Any>
