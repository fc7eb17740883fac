package com.tools.web.hi.browser.ui.translate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.list.BindableHolder
import app.list.BindingViewHolder
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter

/**
 * The conversation screen's list adapter, made once per screen for its chat list: a row's holder
 * (the view model's viewHolderFactory makes it) is started and handed its message once the row's
 * layout is bound, so it hears the row's read-aloud event; a recycled row lets go of it.
 */
class ChatAdapter(val activity: TransChatActivity) : BindingRecyclerViewAdapter<Any>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (holder is BindingViewHolder) (holder.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        if (holder is BindableHolder) holder.bind(getAdapterItem(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BindableHolder) holder.onRecycled()
        if (holder is BindingViewHolder) {
            holder.lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            holder.lifecycleRegistry = null
        }
    }
}
