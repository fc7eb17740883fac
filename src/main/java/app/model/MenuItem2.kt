package app.model

/**
 * An entry of the player's option menus (quality, season, episode, dubbing, subtitle, plain text).
 * Each kind says where its label comes from; the menus show [title].
 */
abstract class MenuItem2 {

    /** The label of the entry, never null. */
    abstract fun getTitleOrEmpty(): String

    fun title(): String = getTitleOrEmpty()
}
