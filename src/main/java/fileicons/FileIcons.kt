package fileicons

import app.filetype.ImageFileType
import app.filetype.SupportedExtensions
import com.tools.web.hi.browser.R

/** The drawable that stands for a file of a given extension where it has no picture of its own. */
object FileIcons {
    /** A video or image icon by the (lower-case) extension; 0 for other files (the caller's default). */
    @JvmStatic
    fun getIconRes(extension: String): Int = when (extension) {
        in SupportedExtensions.extensions -> R.drawable.ic_video
        in ImageFileType.extensions -> R.drawable.ic_photos
        else -> 0
    }
}
