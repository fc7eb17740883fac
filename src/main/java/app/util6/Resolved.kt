package app.util6

import app.binding.Binding

/** One cache entry: the serializer computed for a class (null: it has none). */
class Resolved(@JvmField val binding: Binding?) {
    val value: Binding? get() = binding
}
