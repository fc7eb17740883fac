package app.media

import android.util.Size
import app.util.SizeComparator
import java.util.Collections

/** Picks camera output sizes. */
object SizeUtils {

    /**
     * The smallest of [choices] with the aspect ratio of [aspectRatio] that is at least the view's
     * size and at most the maximum; else the largest one with that ratio below the view's size;
     * else the first choice.
     */
    @JvmStatic
    fun chooseOptimalSize(
        choices: Array<Size>, textureViewWidth: Int, textureViewHeight: Int,
        maxWidth: Int, maxHeight: Int, aspectRatio: Size
    ): Size {
        val bigEnough = ArrayList<Size>()
        val notBigEnough = ArrayList<Size>()
        for (option in choices) {
            if (option.width <= maxWidth && option.height <= maxHeight &&
                option.height * aspectRatio.width == option.width * aspectRatio.height
            ) {
                if (option.width >= textureViewWidth && option.height >= textureViewHeight) {
                    bigEnough.add(option)
                } else {
                    notBigEnough.add(option)
                }
            }
        }
        return when {
            bigEnough.isNotEmpty() -> Collections.min(bigEnough, SizeComparator(0))
            notBigEnough.isNotEmpty() -> Collections.max(notBigEnough, SizeComparator(0))
            else -> choices[0]
        }
    }
}
