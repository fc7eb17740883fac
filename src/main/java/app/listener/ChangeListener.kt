package app.listener

/**
 * The listener role of the app's shared callback classes: a class of several roles carries it to
 * be handed where a change listener is taken; it adds no calls of its own.
 */
interface ChangeListener
