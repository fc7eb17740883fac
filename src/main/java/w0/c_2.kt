package w0

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/**
 * The builder behind ContentInfoCompat.Builder (androidx.core keeps its own interface for this
 * package-private): link URI, extras and flags of the content, then build.
 */
interface c_2 {
    fun b(uri: Uri?)

    fun build(): ContentInfoCompat

    fun setExtras(extras: Bundle?)

    fun setFlags(flags: Int)
}
