/*
 * Gives the image library's Key a local name for the resource-tracking classes.
 */
package app.imageload

typealias ResourceKey = com.bumptech.glide.load.Key
