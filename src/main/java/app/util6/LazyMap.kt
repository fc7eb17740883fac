package app.util6

/** One [LazyValue] per class, made on first lookup and kept as long as the class lives. */
class LazyMap : ClassValue<LazyValue>() {
    override fun computeValue(type: Class<*>): LazyValue = LazyValue()
}
