package app.util

import android.view.View
import android.content.res.Resources
import com.tools.web.hi.browser.R
import java.util.Locale

/** Click wiring for views, in the static form the Java-style callers use. */
object ViewUtils {

    /** Runs [block] on every click of [view]. */
    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Any?) = view.OnClick(block)

    /** Runs [block] on every click of [view]. */
    @JvmStatic
    fun setClickListener(view: View, block: (View) -> Any?) = view.OnClick(block)

    /** Runs [block] on a click of [view], ignoring repeats within ClickThrottle.DEFAULT_INTERVAL_MS. */
    @JvmStatic
    fun setOnSafeClick(view: View, block: (View) -> Any?) = view.setSafeClick(block)

    /** Same as [setOnSafeClick]. */
    @JvmStatic
    fun setClickAction(view: View, block: (View) -> Any?) = view.setSafeClick(block)

    /** Same as [setOnSafeClick]. */
    @JvmStatic
    fun setOnSingleClick(view: View, block: (View) -> Any?) = view.setSafeClick(block)

    /** Same as [setOnSafeClick]. */
    @JvmStatic
    fun setOnSingleClickListener(view: View, block: (View) -> Any?) = view.setSafeClick(block)

    /** Same as [setOnSafeClick], called on the view. */
    fun View.click(block: (View) -> Any?) = setSafeClick(block)

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /** The height of the system status bar, in pixels; 0 where the system names none. */
    @JvmStatic
    fun statusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Same as [statusBarHeight]. */
    @JvmStatic
    fun getStatusBarHeight(): Int = statusBarHeight()

    private val videoExtensions = setOf("mp4", "m3u8", "mkv", "webm", "avi", "mov", "flv", "3gp", "ts", "m4v", "wmv")
    private val audioExtensions = setOf("mp3", "m4a", "aac", "wav", "ogg", "flac", "opus", "wma", "amr")
    private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "svg")

    /** The icon of a file with the extension [extension] ("mp4", ".MP3"): video, audio, image or other. */
    @JvmStatic
    fun getFileIcon(extension: String?): Int {
        val ext = (extension ?: "").trimStart('.').lowercase(Locale.ROOT)
        return when (ext) {
            in videoExtensions -> R.drawable.ic_file_type_video
            in audioExtensions -> R.drawable.ic_file_type_audio
            in imageExtensions -> R.drawable.ic_file_type_image
            else -> R.drawable.ic_file_type_other
        }
    }

    /** Same as [getFileIcon]. */
    @JvmStatic
    fun iconFor(extension: String?): Int = getFileIcon(extension)

    /** Same as [getFileIcon]. */
    @JvmStatic
    fun iconForExtension(extension: String?): Int = getFileIcon(extension)

    /** Opens the AI writing screen on the given writing scene (30 polish .. 33 continue). */
    @JvmStatic
    fun openAiWriting(context: android.content.Context, scene: Int) {
        // Named, not linked, so that ViewUtils builds apart from the screens.
        val intent = android.content.Intent().setClassName(context, "com.tools.web.hi.browser.ui.ai.AiWritingActivity")
        intent.putExtra("KEY_AI_TYPE", scene)
        context.startActivity(intent)
    }

    /** The keyed tags of [view]. */
    @JvmStatic
    fun getTags(view: View): ViewTags = ViewTags(view)

    /** A view's keyed tags, read and written through View.getTag(key) and setTag(key, value). */
    class ViewTags(private val view: View) {
        fun get(key: Int): Any? = view.getTag(key)

        fun put(key: Int, value: Any?) {
            view.setTag(key, value)
        }
    }
}
