/*
 * Backs a RecyclerView of media files grouped under section headers. View type 1 gets a header
 * holder inflated from item_media_file_header, and any other type gets a FileViewHolder from
 * item_media_file_row. Each layout's child views are looked up in turn, and the first missing one
 * aborts creation with an exception naming it. Binding fills headers with count, name and an
 * arrow, and file rows with a Glide thumbnail, time, size, name and a divider. Header taps go to a
 * MultiActionListener, while file row taps are wired inside FileViewHolder.
 */
package app.media3

import com.tools.web.hi.browser.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.data.MediaItem
import app.data.ListEntry
import app.sniff.MultiActionListener
import app.ui.binding.ArticleBinding
import app.ui.binding.DataCollectionState
import format.ByteFormatter
import app.media3.PlaylistAdapter.Companion.formatDuration as formatTime
import app.util.ViewFinder
import app.util.ViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

/**
 * Shows a mixed list of MediaListItem and MediaItem entries. Each entry supplies its own view type.
 */
class MediaFileAdapter(
    activity: MediaFileAllActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: MediaFileAllActivity
    /**
     * Starts empty, and nothing in this adapter adds to it. Entries and the matching notify calls
     * come from the code that owns the adapter.
     */
    val items: ArrayList<ListEntry>

    init {
        this.activity = activity
        this.items = ArrayList()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(i: Int): Int {
        // Each entry reports its own type. Type 1 must pair with a MediaListItem and any other
        // type with a MediaItem, or the casts in onBindViewHolder throw.
        return this.items[i].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaItemViewHolder) {
            // MediaItemViewHolder is created only for view type 1, so the entry at this position
            // is assumed to be a MediaListItem. Any other entry type throws ClassCastException.
            val header = this.items[position] as MediaListItem
            val binding = holder.binding
            (binding.tvCount as TextView).text = header.size.toString()
            (binding.tvName as TextView).text = header.name
            val ivArrow = binding.ivArrow as AppCompatImageView
            // The arrow points up for a selected header and down otherwise, and it is set on every
            // bind so recycled headers never keep a stale arrow.
            if (header.selected) {
                ivArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            } else {
                ivArrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }
        } else if (holder is FileViewHolder) {
            val item: MediaItem = this.items[position] as MediaItem
            val thumbPath: String? = item.mimeType
            val binding: ArticleBinding = holder.binding
            val holderAdapter: MediaFileAdapter = holder.adapter
            // The file path is loaded in both branches, with the same placeholder and a square of
            // thumbnailSizePx.
            if (thumbPath != null && thumbPath.length != 0) {
                // Glide.with on the view ties the request to that view. into() on the same view
                // replaces the request a recycled row was still running.
                val request = com.bumptech.glide.Glide.with(binding.thumbnail as ShapeableImageView)
                    .load(item.path).placeholder(2131231974).centerCrop()
                // override makes Glide decode to a thumbnailSizePx square, and centerCrop fills it
                // whatever the image's aspect ratio.
                val thumbSize: Int = holderAdapter.activity.thumbnailSizePx
                request.override(thumbSize, thumbSize).into(binding.thumbnail as ShapeableImageView)
            } else {
                val request = com.bumptech.glide.Glide.with(binding.thumbnail as ShapeableImageView)
                    .load(item.path).placeholder(2131231974).centerCrop()
                val thumbSize: Int = holderAdapter.activity.thumbnailSizePx
                request.override(thumbSize, thumbSize).into(binding.thumbnail as ShapeableImageView)
            }

            // A value of -1 hides the time label. Any other value, including 0, is formatted
            // through PlaylistAdapter.formatDuration.
            if (item.modifiedTime == -1L) {
                (binding.tvTime as TextView).visibility = View.GONE
            } else {
                (binding.tvTime as TextView).visibility = View.VISIBLE
                (binding.tvTime as TextView).text = formatTime(item.modifiedTime)
            }

            (binding.tvSize as TextView).text = ByteFormatter.format(item.size)
            val divider = binding.divider as View
            // The divider shows only when the previous entry is also a file. For entries [header,
            // file, file], position 1 hides it and position 2 shows it, and position 0 never shows
            // it.
            if (position != 0 && holderAdapter.items[position - 1] !is MediaListItem) {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
            }

            (binding.tvName as TextView).text = item.fileName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // missingId always holds the ID being checked next, so the exception below names the first
        // view that was not found. It starts at the divider's ID because that lookup comes first.
        var missingId = 2131362704
        // View type 1 is a section header, everything else a file row
        if (viewType == 1) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_media_file_header, parent, false)
            val divider = ViewFinder.findChild(2131362704, view)
            if (divider != null) {
                missingId = 2131363149
                val ivArrow = ViewFinder.findChild(2131363149, view) as AppCompatImageView?
                if (ivArrow != null) {
                    missingId = 2131363344
                    val llBg = ViewFinder.findChild(2131363344, view) as LinearLayout?
                    if (llBg != null) {
                        // The root cast happens here, so a root that is not a RelativeLayout
                        // throws ClassCastException instead of the missing-view exception.
                        val root = view as RelativeLayout
                        missingId = R.id.media_header_count
                        val tvCount = ViewFinder.findChild(R.id.media_header_count, view) as TextView?
                        if (tvCount != null) {
                            missingId = 2131364254
                            val tvName = ViewFinder.findChild(2131364254, view) as TextView?
                            if (tvName != null) {
                                val binding = DataCollectionState(
                                    root,
                                    divider,
                                    ivArrow,
                                    llBg,
                                    tvCount,
                                    tvName
                                )
                                // The header holder gets its binding assigned after construction,
                                // unlike FileViewHolder, which receives it in its constructor.
                                val holder = MediaItemViewHolder(root)
                                holder.binding = binding
                                // Only the llBg area reacts to header taps. The listener receives
                                // this adapter and the holder.
                                ViewUtils.setClickListener(
                                    llBg,
                                    MultiActionListener(
                                        12,
                                        this,
                                        holder
                                    )
                                )
                                return holder
                            }
                        }
                    }
                }
            }

            // Reached when any header lookup above returns null. getResourceName turns the tracked
            // ID into its resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(missingId)
                )
            )
        }

        // Every view type other than 1 ends up here.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_media_file_row, parent, false)
        val divider = ViewFinder.findChild(2131362704, view)
        if (divider != null) {
            missingId = 2131363164
            // This view and the LinearLayout below are only checked for presence. They are not
            // passed to the binding.
            if ((ViewFinder.findChild(2131363164, view) as AppCompatImageView?) != null) {
                missingId = 2131363206
                val thumbnail = ViewFinder.findChild(2131363206, view) as ShapeableImageView?
                if (thumbnail != null) {
                    missingId = 2131363238
                    val ivMore = ViewFinder.findChild(2131363238, view) as AppCompatImageView?
                    if (ivMore != null) {
                        missingId = 2131363416
                        if ((ViewFinder.findChild(2131363416, view) as LinearLayout?) != null) {
                            val root = view as RelativeLayout
                            missingId = 2131364242
                            val tvName = ViewFinder.findChild(2131364242, view) as TextView?
                            if (tvName != null) {
                                missingId = 2131364345
                                val tvSize = ViewFinder.findChild(2131364345, view) as TextView?
                                if (tvSize != null) {
                                    missingId = 2131364374
                                    val tvTime = ViewFinder.findChild(2131364374, view) as TextView?
                                    if (tvTime != null) {
                                        // root is passed in two positions of the binding, and the
                                        // trailing 4 is passed as given.
                                        val binding = ArticleBinding(
                                            root,
                                            divider,
                                            thumbnail,
                                            ivMore,
                                            root,
                                            tvName,
                                            tvSize,
                                            tvTime,
                                            4
                                        )
                                        // FileViewHolder attaches its own click listeners in its
                                        // constructor, so nothing more is set up here.
                                        return FileViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(missingId)
            )
        )
    }
}
