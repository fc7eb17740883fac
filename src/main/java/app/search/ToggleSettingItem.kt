/*
 * A settings row with two boolean toggles and a title that follows the image-blocking state.
 * ActionRunner handles its clicks with code 13.
 */
package app.search

import app.list.ItemIdentity
import app.translate.ActionRunner
import app.db.DbExecutor
import app.widget.ObservableValue
import com.tools.web.hi.browser.R

class ToggleSettingItem(val parent: BingSearchViewModel) : ItemIdentity {
    val titleRes: ObservableValue<Int?> = ObservableValue<Int?>(R.string.ka)
    val blockImagesEnabled: ObservableValue<Boolean?> = ObservableValue<Boolean?>(false)
    val toggleStateB: ObservableValue<Boolean?> = ObservableValue<Boolean?>(false)
    val itemHandler: ActionRunner = ActionRunner(this, 13)

    /**
     * A null argument leaves that toggle as it is. The title follows the resulting block state, so
     * updateToggles(true, null) sets blockImagesEnabled to true, leaves toggleStateB unchanged and
     * sets the title to ki.
     */
    fun updateToggles(blockImages: Boolean?, toggleB: Boolean?) {
        val currentBlock = if (blockImages != null) blockImages else blockImagesEnabled.getValue()
        val currentB = if (toggleB != null) toggleB else toggleStateB.getValue()!!

        val newTitleRes = if (currentBlock!!) R.string.ki else R.string.ka
        if (blockImages != null) {
            DbExecutor.update(blockImagesEnabled, blockImages)
        }
        if (toggleB != null) {
            DbExecutor.update(toggleStateB, toggleB)
        }
        DbExecutor.update<Int?>(titleRes, newTitleRes)
    }

    override fun isSameItem(other: Any?): Boolean = this == other
    override fun isSameContent(other: Any?): Boolean {
        if (other !is ToggleSettingItem) return false

        // Any two instances count as having the same content.
        return true
    }
}
