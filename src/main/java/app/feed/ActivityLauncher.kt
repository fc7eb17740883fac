package app.feed

import android.content.Context
import android.content.Intent
import com.tools.web.hi.browser.ui.ai.AiCenterActivity

/** Opens the AI center on the entry that [code] names (sent as the extra the main screen uses). */
object ActivityLauncher {
    @JvmStatic
    fun openAiCenter(context: Context, code: Int) {
        context.startActivity(Intent(context, AiCenterActivity::class.java).putExtra("zfngwjaktk", code))
    }
}
