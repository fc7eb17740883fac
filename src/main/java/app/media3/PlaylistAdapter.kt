/*
 * Binds the rows of the playlist sheet, where each row shows a thumbnail, a playing animation, a
 * title and a clock-style time. onCreateViewHolder inflates the row layout and looks up its
 * required children in a fixed order before it builds the binding. onBindViewHolder fills those
 * views, with one branch for StreamInfo entries and one for MediaItem entries. Thumbnail size and
 * the path now playing are read back from the owning PlaylistBottomSheet, so that sheet's setData
 * must have run for the playing indicator to match a row. formatDuration turns a millisecond count
 * into the time text.
 */
package app.media3

import com.tools.web.hi.browser.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter4.BaseQuickAdapter
import app.binding.ItemPlayedBinding
import app.data.ListEntry
import app.data.MediaItem
import app.data.StreamInfo
import app.filetype.AudioFileType
import app.util.ViewUtils
import app.util.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView

/**
 * Keeps the sheet that created it so each bind can read thumbSize and videoPath from that sheet.
 */
class PlaylistAdapter(
    val fragment: PlaylistBottomSheet
) : BaseQuickAdapter<ListEntry, PlaylistViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PlaylistViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_playlist_row, parent, false)
        // Id of the first required child that could not be found
        var missingId = 2131362704
        // Each lookup sets missingId before it runs, so when any find returns null the exception
        // below names exactly that id, and the ids after it are never tried.
        val divider = ViewFinder.findChildViewById(2131362704, view)
        if (divider != null) {
            missingId = 2131363206
            val icon = ViewFinder.findChildViewById(2131363206, view) as ShapeableImageView?
            if (icon != null) {
                missingId = 2131363239
                // This child is only checked for presence; the binding does not keep it. The same
                // holds for the checks on the next few levels that are not stored in a variable.
                if ((ViewFinder.findChildViewById(2131363239, view) as AppCompatImageView?) != null) {
                    missingId = 2131363344
                    if ((ViewFinder.findChildViewById(2131363344, view) as LinearLayout?) != null) {
                        missingId = R.id.playlist_playing_anim
                        val lotPlaying = ViewFinder.findChildViewById(R.id.playlist_playing_anim, view) as LottieAnimationView?
                        if (lotPlaying != null) {
                            missingId = R.id.playlist_row_info
                            if ((ViewFinder.findChildViewById(R.id.playlist_row_info, view) as TextView?) != null) {
                                missingId = 2131364345
                                val durationText = ViewFinder.findChildViewById(2131364345, view) as TextView?
                                if (durationText != null) {
                                    missingId = R.id.playlist_row_size
                                    if ((ViewFinder.findChildViewById(R.id.playlist_row_size, view) as TextView?) != null) {
                                        missingId = 2131364374
                                        val titleText = ViewFinder.findChildViewById(2131364374, view) as TextView?
                                        if (titleText != null) {
                                            // The cast assumes the row layout's root is a
                                            // FrameLayout. Any other root type throws
                                            // ClassCastException here.
                                            val layout = view as FrameLayout
                                            val binding = ItemPlayedBinding(
                                                layout,
                                                divider,
                                                icon,
                                                lotPlaying,
                                                durationText,
                                                titleText
                                            )
                                            return PlaylistViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * A null item leaves the row untouched, keeping whatever an earlier bind set on it. Entries
     * that are neither StreamInfo nor MediaItem are also left untouched.
     */
    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int, item: ListEntry?) {
        if (item != null) {
            val binding = holder.binding
            val owner = holder.adapter
            when (item) {
                is StreamInfo -> {
                    // A StreamInfo with a session uses that session's thumb as the image. If the
                    // thumb is null or empty, the row gets the icon ViewUtils returns for "m3u8".
                    val record = item.session
                    if (record != null) {
                        val fragment = owner.fragment
                        if (!record.thumb.isNullOrEmpty()) {
                            // Glide's single-argument override applies thumbSize to both width and
                            // height, so the request is square.
                            com.bumptech.glide.Glide.with(binding.icon)
                                .load(record.thumb)
                                .override(fragment.thumbSize)
                                .placeholder(2131231974)
                                .centerCrop()
                                .into(binding.icon)
                        } else {
                            binding.icon.setImageResource(
                                ViewUtils.getFileIcon("m3u8")
                            )
                        }
                    } else if (AudioFileType.extensions.contains(item.extension)) {
                        binding.icon.setImageResource(R.drawable.ic_file_type_audio)
                    } else {
                        // Without a session, an audio extension gets the fixed audio drawable. Any
                        // other extension hands fallbackText to Glide as the image source.
                        com.bumptech.glide.Glide.with(binding.icon)
                            .load(item.fallbackText)
                            .placeholder(2131231974)
                            .centerCrop()
                            .into(binding.icon)
                    }
                    // The animation shows when the sheet's videoPath equals either fallbackText or
                    // sourceId. Every other row sets it to GONE, which clears the state left
                    // behind by a recycled holder.
                    binding.lotPlaying.visibility = if (
                        owner.fragment.videoPath == item.fallbackText ||
                        owner.fragment.videoPath == item.sourceId
                    ) View.VISIBLE else View.GONE
                    binding.titleView.text = item.subtitle
                    binding.durationView.text = formatDuration(item.timeoutMs)
                }
                is MediaItem -> {
                    // mediaType 2 gets a fixed drawable; otherwise path is the load source.
                    if (item.mediaType == 2) {
                        binding.icon.setImageResource(R.drawable.ic_file_type_audio)
                    } else if (!item.mimeType.isNullOrEmpty()) {
                        val size = owner.fragment.thumbSize
                        com.bumptech.glide.Glide.with(binding.icon)
                            .load(item.path)
                            .placeholder(2131231974)
                            .centerCrop()
                            .override(size, size)
                            .into(binding.icon)
                    } else {
                        val size = owner.fragment.thumbSize
                        com.bumptech.glide.Glide.with(binding.icon)
                            .load(item.path)
                            .placeholder(2131231974)
                            .centerCrop()
                            .override(size, size)
                            .into(binding.icon)
                    }
                    // Only path is compared here, unlike the StreamInfo branch, which accepts two
                    // fields.
                    binding.lotPlaying.visibility =
                        if (owner.fragment.videoPath == item.path) View.VISIBLE else View.GONE
                    binding.titleView.text = item.fileName
                    binding.durationView.text = formatDuration(item.modifiedTime)
                }
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun formatDuration(durationMs: Long): String {
            val hours = durationMs / (1000L * 60 * 60)
            val minutes = durationMs % (1000L * 60 * 60) / (1000L * 60)
            val seconds = durationMs % (1000L * 60) / 1000L
            return buildString {
                // Hours appear only when non-zero. Values of 100 or more are printed in full, as
                // in "123:00:00".
                if (hours != 0L) {
                    append(if (hours < 10) "0$hours" else "$hours")
                    append(":")
                }
                append(if (minutes < 10) "0$minutes" else "$minutes")
                append(":")
                append(if (seconds < 10) "0$seconds" else "$seconds")
            }
        }
    }
}
