package app.loadstate

/** A page is loading. */
object LoadingState : Entity()
