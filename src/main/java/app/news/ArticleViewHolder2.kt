/*
 * Holds a daily item binding and uses its root layout, cast to ConstraintLayout, as the row view.
 */
package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DailyItemBinding

class ArticleViewHolder2(val binding: DailyItemBinding) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout)
