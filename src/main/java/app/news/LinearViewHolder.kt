package app.news

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThumbnailRowBinding

/**
 * The binding root must be a LinearLayout, or construction throws ClassCastException.
 */
class LinearViewHolder(val binding: ThumbnailRowBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
