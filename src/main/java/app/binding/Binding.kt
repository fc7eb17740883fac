package app.binding

/** The serializer a serializer cache holds for one class. */
typealias Binding = kotlinx.serialization.KSerializer<*>
