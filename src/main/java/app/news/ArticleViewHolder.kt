/*
 * Row holder whose ArticleBinding root must be a ConstraintLayout, else the cast throws.
 */
package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ArticleBinding

class ArticleViewHolder(val binding: ArticleBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
