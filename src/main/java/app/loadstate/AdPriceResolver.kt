package app.loadstate

/** The state before any load: the footer row shows none of its views. */
object AdPriceResolver : Entity()
