package app.panel

import app.base.BaseViewModel

/** A list of [PanelItem] rows; [bindItem] is its item binding (ItemBindingDispatcher kind 13). */
class PanelViewModel : BaseViewModel() {
    companion object {
        /** Binds the row to variable 1 of its own layout, as the other lists do. */
        @JvmStatic
        fun bindItem(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: PanelItem) {
            itemBinding.set(1, item.layoutRes)
        }
    }
}
