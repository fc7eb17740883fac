package app.resources

import android.content.Context
import androidx.core.content.ContextCompat

/** Resolves a color resource against the context's theme. */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
