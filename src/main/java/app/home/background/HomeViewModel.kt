/*
 * Holds the state behind the clear-data dialog: a DiffList of five MeMenuItem rows filled on
 * ON_CREATE, the ItemBinding that lays out each row, and the selectedCount value the fragment
 * watches to close the dialog. The position passed to each MeMenuItem is the number clearData
 * switches on, so the order here must match that mapping.
 */
package app.home.background

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.BaseViewModel
import app.list.ItemStore
import app.util2.AppUtils
import app.widget.DiffList
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import me.tatarka.bindingcollectionadapter2.ItemBinding

class HomeViewModel : BaseViewModel() {

    private val selectedCount = ObservableValue<Int>()
    private val itemsAdapter = DiffList<MeMenuItem>(ItemStore())

    private val itemBindingProvider = ItemBinding.of<MeMenuItem> { itemBinding, position, item -> bindItem(itemBinding, position, item) }

    private val observer: ViewModelActions = ViewModelActions(this)

    fun getSelectedCount() = selectedCount
    fun getObserver() = observer

    fun getItemBinding() = itemBindingProvider
    fun getItemsAdapter() = itemsAdapter

    /**
     * Items are built only on ON_CREATE, after the base handler has run; other events change
     * nothing here.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                populateItems()
            }

            else -> Unit
        }
    }

    /**
     * Positions 0 to 4 stand for cookies, history, tabs, downloads and cache. Only the cookies and
     * history rows have k(false) applied to their visible field, while the other three keep its
     * initial state.
     */
    fun populateItems() {
        val context = AppUtils.getContext()

        val items = listOf(
            MeMenuItem(
                this,
                0,
                context.getString(R.string.common_clear_cookies)
            ).also {
                it.visible.k(false)
            },

            MeMenuItem(
                this,
                1,
                context.getString(R.string.clear_history)
            ).also {
                it.visible.k(false)
            },

            MeMenuItem(
                this,
                2,
                context.getString(R.string.common_clear_tabs)
            ),

            MeMenuItem(
                this,
                3,
                context.getString(R.string.common_clear_downloads)
            ),

            MeMenuItem(
                this,
                4,
                context.getString(R.string.common_clear_cache)
            ),
        )

        itemsAdapter.setItems(items, false)
    }

    companion object {
        @JvmStatic
        fun bindItem(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: MeMenuItem) {
            // Every row uses dialog_list_item bound to variable id 1, whatever its position.
            itemBinding.set(1, R.layout.dialog_list_item)
        }
    }
}
