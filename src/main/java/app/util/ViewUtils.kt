package app.util

import android.view.View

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

    /** Opens the AI writing screen on the given writing scene (30 polish .. 33 continue). */
    @JvmStatic
    fun openAiWriting(context: android.content.Context, scene: Int) {
        val intent = android.content.Intent().setClassName(context, "com.tools.web.hi.browser.ui.ai.AiWritingActivity")
        intent.putExtra("KEY_AI_TYPE", scene)
        context.startActivity(intent)
    }
}
