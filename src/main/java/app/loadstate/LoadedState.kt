package app.loadstate

/** Nothing is loading; [endReached] tells that no further page exists. */
data class LoadedState(val endReached: Boolean) : Entity()
