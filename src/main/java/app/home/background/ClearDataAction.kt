/*
 * Acts as the clear-data dialog's button callback: value 0 only cancels. Any other value collects
 * the menu items selected through their visible field and starts clearData for them on AppScope,
 * or cancels when none are selected.
 */
package app.home.background

import app.browser.ads.AppScope
import kotlinx.coroutines.launch

class ClearDataAction(private val owner: HomeViewModel, private val value: Int) : () -> Unit {

    override fun invoke() {
        when (value) {
            0 -> owner.getSelectedCount().l(1)  // 只取消

            else -> {
                val selectedItems: ArrayList<MeMenuItem> = arrayListOf()
                // Each adapter entry is cast to MeMenuItem, so storing any other type here would
                // throw.
                for (item in owner.getItemsAdapter()) {
                    if ((item as MeMenuItem).visible.d()) {
                        selectedItems.add(item)
                    }
                }

                if (selectedItems.isEmpty()) {
                    owner.getSelectedCount().l(1)
                    return
                }

                AppScope.launch { clearData(selectedItems, owner) }     // 在后台清除所选数据
            }
        }
    }

}
