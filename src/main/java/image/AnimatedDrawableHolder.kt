package image

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource

/**
 * A decoded animated image as a Glide resource. Its size counts [bufferedFrames] ARGB frames of
 * the image; recycling stops the animation.
 */
class AnimatedDrawableHolder(private val drawable: AnimatedImageDrawable, private val bufferedFrames: Int) : Resource<Drawable> {

    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable

    override fun getSize(): Int = drawable.intrinsicWidth * drawable.intrinsicHeight * 4 * bufferedFrames

    override fun recycle() {
        drawable.stop()
        drawable.clearAnimationCallbacks()
    }
}
