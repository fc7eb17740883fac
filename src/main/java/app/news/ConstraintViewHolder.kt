/*
 * Row holder for a CodecCallbacks binding; its root must be a ConstraintLayout to pass the cast.
 */
package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CloseItemBinding as CodecCallbacks

class ConstraintViewHolder(val binding: CodecCallbacks) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
