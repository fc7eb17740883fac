/*
 * Row holder for b_2 bindings, using its u view, cast to ConstraintLayout, as root.
 */
package app.news

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.applinks.b_2

class AppLinkViewHolder(val binding: b_2) : RecyclerView.ViewHolder(binding.u as ConstraintLayout)
