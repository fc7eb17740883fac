/*
 * Holds one file row's binding and the adapter it belongs to. It wires both row listeners once, at
 * creation: the more icon shows the item popup, and the row background opens the file.
 */
package app.media3

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ArticleBinding
import app.util.ViewUtils
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

class FileViewHolder : RecyclerView.ViewHolder {
    val adapter: MediaFileAdapter
    val binding: ArticleBinding

    constructor(
        adapter: MediaFileAdapter,
        binding: ArticleBinding
    ) : super(binding.root as RelativeLayout) {
        this.adapter = adapter
        this.binding = binding
        val activity: MediaFileAllActivity = adapter.activity
        // Listeners are attached here rather than on bind, so each tap looks up its item by the
        // holder's current position.
        ViewUtils.setClickListener(
            binding.ivMore as AppCompatImageView,
            FileItemClickListener(
                activity,
                adapter,
                this
            )
        )
        ViewUtils.setClickListener(
            binding.rlBg as RelativeLayout,
            FileItemClickListener(adapter, this, adapter.activity)
        )
    }
}
