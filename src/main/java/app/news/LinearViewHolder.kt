/*
 * Row holder whose NewsRowBinding root must be a LinearLayout, else the cast throws.
 */
package app.news

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsRowBinding

class LinearViewHolder(val binding: NewsRowBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
