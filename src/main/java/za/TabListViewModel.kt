/*
 * Backs the tab switcher list. loadTabs builds a header row plus one TabItem per tab from
 * TabManager's normal or private list, and bindLayoutFor picks each row's layout. moveToTop and
 * removeItem update TabManager or the shown rows, then call the optional hooks held in callbacks.
 * Once isLocked is set, both of them ignore every call.
 */
package za

import android.content.res.Resources

import za.ListCallback
import android.util.TypedValue
import app.base.BaseViewModel
import app.base.BindingState
import me.tatarka.bindingcollectionadapter2.ItemBinding
import com.tools.web.hi.browser.R
import app.list.ItemStore
import tab.BreakpadCrashHandler
import app.tabs.TabManager
import app.widget.DiffList
import app.widget.ObservableValue

class TabListViewModel : BaseViewModel() {

    val items = DiffList(ItemStore())
    val binding: ItemBinding<ItemBase> = ItemBinding.of<ItemBase> { itemBinding, position, item -> bindLayoutFor(itemBinding, position, item) }
    val selectionMode = ObservableValue(false)
    val privateMode = ObservableValue(false)
    val callbacks = ApplicationState().apply {
        onFirstAction = BindingState(0, ListCallback(this@TabListViewModel, 0))
        onSecondAction = BindingState(0, ListCallback(this@TabListViewModel, 1))
    }

    /**
     * When true, moveToTop and removeItem do nothing; TabScreenAction sets it after adding a new
     * tab.
     */
    var isLocked = false

    fun moveToTop(position: Int, vm: TabItem) {
        if (!isLocked) {
            val state = vm.state
            // Chooses the list by TabManager's own private flag, not by this view model's
            // privateMode.
            val tabs =
                if (TabManager.privateMode.value as Boolean) TabManager.privateTabs else TabManager.tabs
            val indexOf = tabs.indexOf(state)
            // A tab that is already first, or is not found, stays in place and nothing is saved;
            // onMoveToTop still fires.
            if (indexOf != 0 && indexOf != -1) {
                tabs.remove(state)
                tabs.add(0, state)
                // The moved tab is now at index 0, so it becomes the selected tab.
                TabManager.selectedIndex = 0
                TabManager.save()
            }

            val onMoveToTop = callbacks.onMoveToTop
            if (onMoveToTop != null) onMoveToTop.invoke()
        }
    }

    fun removeItem(position: Int, vm: TabItem) {
        // position is only checked against the row count; the row is removed by the vm object, and
        // position is passed on to onRemoved.
        if (!isLocked && position >= 0) {
            if (position < items.size) {
                items.remove(vm)
                val appState = callbacks
                val onRemoved = appState.onRemoved
                if (onRemoved != null) onRemoved.invoke(position)
                // Only the header is left
                if (items.size == 1) {
                    // In normal mode onEmpty runs; in private mode the header is dropped too,
                    // which leaves an empty list.
                    if (!(privateMode.value as Boolean)) {
                        val onEmpty = appState.onEmpty
                        if (onEmpty != null) onEmpty.invoke()
                    } else {
                        items.clear()
                    }
                }
            }
        }
    }


    fun loadTabs() {
        val newItems = ArrayList<ItemBase>()
        // Copies the chosen list, so later changes in TabManager do not alter this snapshot.
        val tabs: java.util.ArrayList<*> =
            if (privateMode.value as Boolean) java.util.ArrayList(TabManager.privateTabs) else java.util.ArrayList(
                TabManager.tabs
            )
        // The header is added only when there are tabs, so an empty mode yields an empty list.
        if (!tabs.isEmpty()) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 65 dp in pixels by system metrics;
            // for example, density 2.0 gives 130 px.
            newItems.add(
                HeaderItem(
                    this@TabListViewModel,
                    TypedValue.applyDimension(
                        1, 65F, Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
        }
        // Each TabItem gets its index in the tab list, which is one less than its row index when a
        // header is present.
        tabs.forEachIndexed { index, obj ->
            newItems.add(TabItem(this@TabListViewModel, index, obj as BreakpadCrashHandler))
        }

        items.setItems(newItems, false)
    }

    companion object {
        @JvmStatic
        fun bindLayoutFor(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: ItemBase) {
            if (item is HeaderItem) {
                // Both layouts use binding variable id 1; headers get an empty view.
                itemBinding.set(1, R.layout.view_empty)
            } else if (item is TabItem) {
                itemBinding.set(1, R.layout.layout_switch_tab_item)
            }
        }
    }
}
