package app.loadstate

/** The load state a LoadStateAdapter shows in its footer row. */
abstract class Entity
