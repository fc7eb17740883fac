/*
 * Holds one news card row and keeps its ItemDivNewsBinding so callers can reach the child views.
 * The binding root must be a ConstraintLayout.
 */
package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDivNewsBinding

class CardHolder(
    val binding: ItemDivNewsBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
