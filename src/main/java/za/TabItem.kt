/*
 * Wraps one saved tab as a list row and exposes its thumbnail as an observable value, decoding it
 * only when needed.
 */
package za

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import tab.BreakpadCrashHandler
import app.widget.ObservableValue

class TabItem(
    parent: TabListViewModel,
    position: Int,
    entity: BreakpadCrashHandler
) : ItemBase(parent) {

    var list = parent
    var position = position
    var state = entity
    val thumbnail = ObservableValue<Bitmap?>(null)

    init {
        // Decodes from the state's path only when nothing is cached, and stores the bitmap back on
        // the state so later rows reuse it.
        if (this.state.thumbnail == null) {
            try {
                this.state.thumbnail = BitmapFactory.decodeFile(this.state.path)
                thumbnail.value = this.state.thumbnail
            } catch (e: Exception) {
                // Exceptions are only logged, and the observable thumbnail stays null.
                e.printStackTrace()
            }
        } else {
            thumbnail.value = this.state.thumbnail
        }
    }

    /**
     * Declared after init, so it is created once thumbnail setup has run.
     */
    val actions = TabItemCommands(this, this)
}
