package app.imageload

/** Makes the request manager of a screen. */
typealias RequestListener = com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
