package S3

import com.bumptech.glide.load.ResourceEncoder

/**
 * One entry of an image loader's encoder registry (the library keeps its entry class private; this
 * is it under its shrunk name): the resource class [a] that encoder [b] writes.
 */
class d_2<T>(@JvmField val a: Class<T>, @JvmField val b: ResourceEncoder<T>)
