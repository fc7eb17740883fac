package app.pdf

import android.graphics.Bitmap

/** One rendered part of a page, kept in the cache in [cacheOrder]. */
class PagePart(@JvmField val bitmap: Bitmap, @JvmField val cacheOrder: Int)
