/*
 * Groups the primary and secondary actions bound to one tab row.
 */
package za

import app.base.BindingState

class TabItemCommands(
    item: TabItem,
    val vm: TabItem
) {

    val onPrimary = BindingState(0, ObserverWrapper(item, this, 0))
    val onSecondary = BindingState(0, ObserverWrapper(item, this, 1))
}
