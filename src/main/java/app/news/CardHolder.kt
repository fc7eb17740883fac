package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cards.ArticleBinding

/**
 * The binding root must be a ConstraintLayout, or the cast throws.
 */
class CardHolder(
    val binding: ArticleBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
