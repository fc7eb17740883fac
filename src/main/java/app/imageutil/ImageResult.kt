package app.imageutil

/** The outcome of an image load: [error] is what stopped it, null when it did not fail. */
class ImageResult(@JvmField var error: Throwable? = null)
