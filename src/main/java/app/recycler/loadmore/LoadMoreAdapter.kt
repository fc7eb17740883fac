/*
 * Adds an optional load-more footer after the data rows of a binding list adapter. loadMoreState
 * is 0, 2 for loading, 3 for no more data or 4 for error, as the comments below mark, and
 * isLoadMoreVisible uses it to decide whether the footer row exists. getItemCount, getItemId,
 * getItemViewType and onBindViewHolder all treat position itemCount - 1 as the footer while it is
 * visible. setLoadState is where state changes enter: it mirrors the state into footerState,
 * updates loadMoreState and sends the RecyclerView notification that matches the footer's change
 * in visibility. Each bound holder also gets its own lifecycle, which is started on bind and
 * destroyed on recycle.
 */
package app.recycler.loadmore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BindingState
import app.binding.BindingMapper
import databinding.LayoutBinding
import app.feed.ActionDispatcher
import app.list.BindableHolder
import app.list.BindingViewHolder
import app.page.load.UnderlinedTextItem
import lists.SimpleViewHolder
import ui.binding.BaseBindingAdapter
import ui.binding.DataSource
import me.tatarka.bindingcollectionadapter2.ItemBinding

class LoadMoreAdapter : lists.ListBindingAdapter() {

  /**
   * Compared in setLoadState to drop repeated states, read by isLoadMoreVisible and polled by the
   * scroll listener before it starts a load.
   */
  var loadMoreState = 0

  /**
   * Must be set before any row is bound, because bindItem dereferences it with !!.
   */
  var bindingInfo: ItemBinding<Any?>? = null
  /**
   * Holds the most recently bound BindingViewHolder, and bindItem applies it as the lifecycle
   * owner of each binding.
   */
  private var lifecycleOwner: LifecycleOwner? = null

  var isAutoLoad: Boolean = true
  var loadMoreEnabled: Boolean = true
  var showLoadMoreOnLastItem = true
  var loadMoreListener: BindingState? = null
  var dataSource: DataSource? = null

  private lateinit var attachedRecyclerView: RecyclerView

  /**
   * The footer row binds this object. Its retryAdapter receives every new state passed to
   * setLoadState.
   */
  val footerState = RetryFooterFactory(BindingState(1, ActionDispatcher(this, 6)))

  override fun bindItem(binding: LayoutBinding?, item: Any?) {
    binding!!
    val bindingInfo = bindingInfo!!
    val variableId = bindingInfo.variableId()
    // A variable id of 0 skips the whole binding step, including executePendingBindings and the
    // lifecycle owner.
    if (variableId != 0) {
      // setVariable returns false when the layout declares no variable with this id; the exception
      // then names both the variable and the layout.
      if (!binding.setVariable(variableId, item)) {
        val layoutName: String = binding.root.getContext().getResources().getResourceName(bindingInfo.layoutRes())
        val expectedVar: String = BindingMapper.mapper.convertBrIdToString(variableId)
        val message = "Could not bind variable '" + expectedVar + "' in layout '" +
            layoutName + "'"
        throw IllegalStateException(message)
      }
      // Applies the new bindings immediately instead of waiting for the next frame.
      binding.executePendingBindings()
      lifecycleOwner?.let { binding.setLifecycleOwner(it) }
    }
  }

  val dataItemCount: Int
    get() = if (loadMoreEnabled && isLoadMoreVisible) itemCount - 1 else itemCount
  private val isLoadMoreVisible: Boolean
    get() {
      if (!loadMoreEnabled) return false
      val state = loadMoreState
      return when (state) {
        // 加载中
        2 -> true
        // 错误
        4 -> true
        // 无更多
        3 -> showLoadMoreOnLastItem
        else -> {
          // State 0 and any unlisted value hide the footer.
          false
        }
      }
    }

  fun setLoadState(state: Int) {
    // A repeated state returns before anything runs, so the footer is never notified twice for the
    // same state.
    if (loadMoreState == state) return

    footerState.retryAdapter.set(state)

    // When load-more is disabled, the footer is never counted, so only the field changes and no
    // notification is sent.
    if (!loadMoreEnabled) {
      loadMoreState = state
    } else {
      // Visibility is captured under the old state, before any assignment, so each branch compares
      // old visibility against the new state.
      val loadMoreVisible = isLoadMoreVisible
      when (state) {
        0 -> {
          if (loadMoreVisible) {
            // The position is taken before the state changes, because itemCount drops by one
            // afterwards. Example: 10 data rows in state 2 give 11 items, so position 10 is
            // removed; state 0 then gives 10 items.
            val adapterPosition = itemCount - 1
            loadMoreState = state
            notifyItemRemoved(adapterPosition)
          }
        }
        3 -> {
          if (loadMoreVisible && showLoadMoreOnLastItem) {
            loadMoreState = state
            // The footer stays visible, so it is only rebound to show the no-more state.
            notifyItemChanged(itemCount - 1)
          } else {
            if (!loadMoreVisible && showLoadMoreOnLastItem) {
              // 界面没显示, 需要显示
              loadMoreState = state
              // The state is assigned first, so itemCount already includes the new footer and
              // itemCount - 1 is its inserted position.
              notifyItemInserted(itemCount - 1)
            } else if (loadMoreVisible) {
              // 界面已显示, 不需要显示
              val adapterPosition = itemCount - 1
              loadMoreState = state
              notifyItemRemoved(adapterPosition)
            }
          }
        }
        else -> {
          // For states 2, 4 and others, the update is posted to the RecyclerView instead of
          // notified directly. LoadStateRunnable gets 0 when the footer was already visible and 1
          // when it was not.
          if (loadMoreVisible) {
            // 防止异常
            loadMoreState = state
            attachedRecyclerView.post(LoadStateRunnable(this, 0))
          } else {
            // 界面没显示, 需要显示
            loadMoreState = state
            attachedRecyclerView.post(LoadStateRunnable(this, 1))
          }
        }
      }
    }

    // Covers paths where no branch assigned the state, such as state 0 with the footer already
    // hidden, or state 3 when the footer is hidden and showLoadMoreOnLastItem is false.
    loadMoreState = state
  }

  override fun getItemCount(): Int {
    if (!loadMoreEnabled) return super.getItemCount()
    val itemCount = super.getItemCount()
    // Example: 10 data rows give 11 in states 2 and 4, and 10 in state 0.
    return itemCount + if (isLoadMoreVisible) 1 else 0
  }

  override fun getItemId(position: Int): Long {
    if (isLoadMoreVisible && position == itemCount - 1) {
      // The footer has no stable id; data rows use their position as their id.
      return RecyclerView.NO_ID
    }
    return position.toLong()
  }

  override fun getItemViewType(position: Int): Int {
    if (isLoadMoreVisible && position == itemCount - 1) {
      // 加载更多条目的布局
      return 2131559038
    }
    return super.getItemViewType(position)
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    // Stored before anything else, because setLoadState posts its deferred updates through this
    // reference.
    this.attachedRecyclerView = recyclerView

    super.onAttachedToRecyclerView(recyclerView)

    val layoutManager = recyclerView.layoutManager
    if (layoutManager != null) {
      if (layoutManager is GridLayoutManager) {
        val spanSizeLookup = layoutManager.spanSizeLookup
        // The grid's existing lookup is passed into the wrapper, so the wrapper can defer to it.
        layoutManager.spanSizeLookup = LoadMoreSpanSizeLookup(this, layoutManager, spanSizeLookup)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    val binding = LayoutBinding.getBinding(holder.itemView)
    if (holder is BindingViewHolder) {
      // lifecycle
      var registry = holder.lifecycleRegistry
      // The registry is created lazily and reused across binds. onViewRecycled clears it, so the
      // next bind after a recycle builds a fresh one.
      if (registry == null) {
        registry = LifecycleRegistry(holder)
        holder.lifecycleRegistry = registry
      }
      registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
      // Set before binding, so bindItem below attaches this holder's lifecycle to the footer
      // binding.
      lifecycleOwner = holder
    }
    if (isLoadMoreVisible && position == itemCount - 1) {
      // The footer binds footerState rather than an entry from items.
      bindItem(binding!!, footerState)
    } else {
      super.onBindViewHolder(holder, position, payloads)
    }

    // 根据viewHolder所在的位置设置数据
    if (holder is BindableHolder) {
      holder.bind(items!![position])
    }
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)

    // 瀑布流中加载更多条目满屏显示，其他条目按数据设置是否满屏
    val layoutParams = holder.itemView.layoutParams
    // bindingAdapterPosition can be NO_POSITION (-1); the range check below excludes it.
    val position = holder.bindingAdapterPosition
    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
      // In staggered grids, the footer's plain holder spans all columns while the footer is visible.
      // Data rows follow UnderlinedTextItem.enabled.
      if (isLoadMoreVisible && holder is SimpleViewHolder) {
        layoutParams.isFullSpan = true
      } else {
        // The range check stops the footer position, and a -1 position, from indexing into items.
        if (position in 0 until dataItemCount) {
          val item = items!![position]
          if (item is UnderlinedTextItem) {
            val oldFullSpan = layoutParams.isFullSpan
            val newFullSpan = item.enabled
            if (oldFullSpan != newFullSpan) {
              layoutParams.isFullSpan = newFullSpan
            }
          }
        }
      }
    }
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    super.onViewDetachedFromWindow(holder)
    val position = holder.bindingAdapterPosition
    if (position in 0 until dataItemCount) {
      val item = items!![position]
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    val binding = LayoutBinding.getBinding(holder.itemView)
    if (holder is BindingViewHolder) {
      // lifecycle
      var registry = holder.lifecycleRegistry
      if (registry == null) {
        registry = LifecycleRegistry(holder)
        holder.lifecycleRegistry = registry
      }
      // The lifecycle moves to ON_DESTROY, then the registry is dropped so the next bind starts a
      // new one.
      registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      holder.lifecycleRegistry = null
      binding?.unbind()
      // The binding is detached from its data and lifecycle owner before the parent adapter
      // recycles the holder.
      binding?.setLifecycleOwner(null)
    }
    if (holder is BindableHolder) {
      holder.onRecycled()
    }
    super.onViewRecycled(holder)
  }
}
