package app.common

/** A type that is told apart by its numeric id (the app-open ad type carries 5). */
open class IdHolder(@JvmField val id: Int)
