package za

/**
 * A tab row's taps (see [TabItemCommands]): index 0 brings the tab to the top and opens it, any
 * other index closes it.
 */
class ObserverWrapper(private val item: TabItem, private val commands: TabItemCommands, private val index: Int) : () -> Unit {
    override fun invoke() {
        if (index == 0) item.list.moveToTop(item.position, item) else item.list.removeItem(item.position, item)
    }
}
