package files

import app.util2.AppUtils
import java.io.File

/** The app's own directories. */
object AppDirs {
    /** The app's cache directory, where copies of opened documents are kept. */
    @JvmStatic
    val cacheDir: File
        get() = AppUtils.getApplication().cacheDir
}
