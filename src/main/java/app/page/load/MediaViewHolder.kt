/*
 * The base view holder for a media page; subclasses supply the player-controls binding and the
 * play, pause, visible and recycle steps. bindItem loads the artwork and cover through Glide and,
 * when the aspect ratio is at most 1, sizes a back image against the cover. It also hooks five
 * observable values to VisibilityObserver, so changing a value updates the matching views. unbind
 * clears the images and resets two visibility values before calling onRecycle. The companion
 * formats player durations and applies the seek bar style from the animating value.
 */
package app.page.load

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.widget.ObservableValue
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import app.list.BaseBindingHolder
import app.transform.CoverTransformation
import app.translate.ObserverAdapter
import app.ui.binding.PlayerControlsBinding
import androidx.core.view.OneShotPreDrawListener
import app.widget.SingleLiveEvent
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import kotlin.math.abs
import ui.binding.BaseBindingAdapter

abstract class MediaViewHolder(binding: ViewBinding) : BaseBindingHolder(binding) {

    /**
     * Resolved once per holder and used as the placeholder and error color, and also as the
     * artwork background when no image can be loaded.
     */
    val placeholderColor = ContextCompat.getColor(itemView.context, R.color.placeholder_var_media)

    var autoPlay = true
    val infoVisible = ObservableValue<Boolean>()
    /**
     * Both start true and unbind sets them back to true, so a recycled holder starts with the same
     * media and loading visibility as a new one.
     */
    val mediaVisible = ObservableValue(true)
    val loadingVisible = ObservableValue(true)
    /**
     * animating drives the like animation through observer kind 4, and it drives the seek bar
     * style through applyProgressStyle.
     */
    val animating: SingleLiveEvent = SingleLiveEvent(true)
    val playing = ObservableValue(false)

    abstract fun getBinding(): PlayerControlsBinding
    abstract fun pausePage()
    abstract fun playPage()
    abstract fun onVisible()
    abstract fun onRecycle()
    abstract fun onPause()

    override fun unbind() {
        getBinding().mBackButton.setImageDrawable(null)
        getBinding().mCoverImage.setImageDrawable(null)
        // The images are cleared and the values reset before onRecycle runs, so subclasses see the
        // reset state.
        mediaVisible.setValue(true)
        loadingVisible.setValue(true)
        onRecycle()
    }

    /**
     * Every item must be a ConfirmViewModel, and any other type fails the cast.
     */
    override fun bind(item: Any?) = bind(item as ConfirmViewModel)

    abstract fun bind(item: ConfirmViewModel)

    fun bindItem(item: ConfirmViewModel) {
        // A null or empty URL, or a failure to start Glide, leaves the placeholder color as the
        // artwork background.
        getBinding().mArtwork.let { target ->
            if (!item.entity.iconUrl.isNullOrEmpty()) {
                runCatching {
                    Glide.with(target)
                        .load(item.entity.iconUrl)
                        .placeholder(ColorDrawable(placeholderColor))
                        .error(ColorDrawable(placeholderColor))
                        .into(target)
                }.onFailure { target.setBackgroundColor(placeholderColor) }
            } else target.setBackgroundColor(placeholderColor)
        }

        getBinding().mCoverImage.let { target ->
            val entity = item.entity
            if (!entity.imageUrl.isNullOrEmpty()) {
                target.visibility = View.VISIBLE
                val f = entity.aspectRatio
                // A null ratio or one above 1 takes the else branch. For example, 0.75 shows and
                // sizes the back image, while 1.5 hides it.
                if (f != null && !(f > 1)) {
                    getBinding().mBackButton.let { image ->
                        image.visibility = View.VISIBLE
                        image.setImageDrawable(null)
                        runCatching {
                            // Here the cover gets CoverTransformation, while the else branch
                            // center-crops it with a video placeholder.
                            Glide.with(target)
                                .load(entity.imageUrl)
                                .placeholder(ColorDrawable(placeholderColor))
                                .error(ColorDrawable(placeholderColor))
                                .apply(
                                    RequestOptions().transform(CoverTransformation())
                                )
                                .into(target)
                        }
                        // Sizing is deferred so it uses the cover's laid-out height. The cover is
                        // passed as the base and the back image as the sized view.
                        OneShotPreDrawListener.add(image, DeferredTask(target, image, f, entity))
                    }
                } else {
                    getBinding().mBackButton.visibility = View.GONE
                    runCatching {
                        Glide.with(target)
                            .load(entity.imageUrl)
                            .centerCrop()
                            .placeholder(R.drawable.ic_video_placeholder)
                            .error(R.drawable.ic_video_placeholder)
                            .into(target)
                    }
                }
            } else {
                // Without an image URL, media types 2 and 3 still keep the cover visible, though
                // nothing is loaded into it here.
                if (entity.mediaType() in arrayOf(2, 3))
                    target.visibility = View.VISIBLE
                else
                    target.visibility = View.GONE
                getBinding().mBackButton.visibility = View.GONE
            }
        }

        // Each value maps to the VisibilityObserver kind in order from 0 to 4. The animating
        // event's value is cast to Boolean before that observer receives it.
        infoVisible.observe(this, ObserverAdapter(3, VisibilityObserver(this, 0)))
        mediaVisible.observe(this, ObserverAdapter(3, VisibilityObserver(this, 1)))
        loadingVisible.observe(this, ObserverAdapter(3, VisibilityObserver(this, 2)))
        playing.observe(this, ObserverAdapter(3, VisibilityObserver(this, 3)))
        animating.observe(this, ObserverAdapter<Any?>(3) { VisibilityObserver(this, 4)(it as Boolean) })
    }

    fun getItem(): ConfirmViewModel? {
        val bindingAdapter = bindingAdapter as? BaseBindingAdapter
        // Returns null when the adapter is not a BaseBindingAdapter, its items are null, or the
        // item at this position is not a ConfirmViewModel.
        val item = if (bindingAdapter != null) bindingAdapter.items?.get(bindingAdapterPosition) else null
        return item as? ConfirmViewModel
    }

    /**
     * true selects the enabled scrubber drawables and false the disabled ones, and the progress
     * drawable and thumb are always replaced together.
     */
    fun setProgressStyle(animating: Boolean) {
        if (animating) {
            getBinding().mSeekBar.progressDrawable = itemView.context.getDrawable(R.drawable.exo_styled_scrubber_enabled)
            getBinding().mSeekBar.thumb = itemView.context.getDrawable(R.drawable.exo_styled_scrubber_enabled_thumb)
        } else {
            getBinding().mSeekBar.progressDrawable = itemView.context.getDrawable(R.drawable.exo_styled_scrubber_disabled)
            getBinding().mSeekBar.thumb = itemView.context.getDrawable(R.drawable.exo_styled_scrubber_disabled_thumb)
        }
    }

    companion object {
        @JvmStatic
        fun applyProgressStyle(holder: MediaViewHolder) {
            holder.setProgressStyle(holder.animating.value as Boolean)
        }

        fun formatDuration(durationMs: Long): String {
            // -9223372036854775807 marks an unset time and is shown as zero.
            val safeDurationMs = if (durationMs == -9223372036854775807L) 0L else durationMs
            val sign = if (safeDurationMs < 0) "-" else ""
            // Adding 500 rounds to the nearest second, so 59,500 ms becomes 60 s and is shown as
            // 01:00.
            val totalSeconds = (abs(safeDurationMs) + 500) / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600

            // Hours appear only when nonzero and are never wrapped. For example, 3,725,400 ms is
            // 3,725 s, shown as 1:02:05, and -1,500 ms is shown as -00:02.
            return if (hours > 0) {
                "%s%d:%02d:%02d".format(sign, hours, minutes, seconds)
            } else {
                "%s%02d:%02d".format(sign, minutes, seconds)
            }
        }
    }
}
