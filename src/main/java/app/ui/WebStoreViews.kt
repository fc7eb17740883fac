package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.HomeWebStoreBindingBase

/** The web store's category row, under the name the store's actions use. */
val ViewBinding.categoryRecyclerView: RecyclerView
    get() = (this as HomeWebStoreBindingBase).mExploreList

/** The web store's site grid, under the name the store's actions use. */
val ViewBinding.websiteRecyclerView: RecyclerView
    get() = (this as HomeWebStoreBindingBase).mList
