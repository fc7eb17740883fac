package app.model

/** A keyed entry read by its value (a map's entry). */
typealias Entry = Map.Entry<*, *>
