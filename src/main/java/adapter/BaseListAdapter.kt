package adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/** A list adapter over items of any type, whose subclasses build and bind their own holders. */
abstract class BaseListAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>()
