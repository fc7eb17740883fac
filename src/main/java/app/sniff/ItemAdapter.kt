/*
 * Feeds a RecyclerView of movie cards. Each row gets a ShapeImageBinding and a kind-0
 * ImageViewHolder, which reads playerView from this adapter to wire card clicks to the player.
 */
package app.sniff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.BindingListAdapter
import app.ui.binding.ShapeImageBinding
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView

class ItemAdapter(
    val playerView: NativeVideoPlayerView
) : BindingListAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = ShapeImageBinding.inflate(inflater, parent, false)
        return ImageViewHolder(this, binding)
    }
}
