/*
 * Holds a close-item row and keeps its binding so callers can reach the child views. The binding
 * root must be a ConstraintLayout.
 */
package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CloseItemBinding as CodecRequest

class SectionHolder(
    val binding: CodecRequest
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
