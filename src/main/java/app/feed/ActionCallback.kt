/*
 * Runs one of several actions, chosen by kind, when invoked as a zero-argument function. Kind 0
 * returns the adapter PageListViewModel.buildAdapter makes for parent. Every other kind acts on
 * parent's host activity and returns Unit. Kind 2 starts FocusActivity. Kind 3 opens voice input.
 * Kinds 1, 4, 5, 6 and any other value open the AI center, each passing its own code.
 */
package app.feed

import android.content.Intent
import com.tools.web.hi.browser.ui.focus.FocusActivity
import speech.VoiceInputDialog
import app.background.EventReporter
import theme.ThemeKey
import theme.ThemeRegistry as ThemeCache

class ActionCallback(private val parent: PageListViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 is the only branch whose result is not Unit, so callers that use the return
            // value depend on this case.
            0 -> return PageListViewModel.buildAdapter(parent)
            1 -> {
                val activity = parent.getHostActivity()
                // Each action branch does nothing when parent has no host activity, yet still
                // returns Unit.
                if (activity != null) {
                    ActivityLauncher.openAiCenter(activity, 0)
                }
                return Unit
            }

            2 -> {
                val context = parent.getHostActivity()
                if (context != null) {
                    context.startActivity(Intent(context, FocusActivity::class.java))
                }
                return Unit
            }

            3 -> {
                // The event is reported before the activity check, so it is recorded even when no
                // dialog opens.
                EventReporter.trackEvent("HB_mic_type_click", null)
                val activity = parent.getHostActivity()
                if (activity != null) {
                    val dialog = VoiceInputDialog()
                    var languageName: String? = null
                    // Language code and display name both come from the registry entry for
                    // ThemeKey.current(); a missing entry or null field leaves that dialog
                    // property at its own default.
                    val cache = ThemeCache.registry
                    val entry = cache[ThemeKey.current()]
                    val language: String? = entry?.code
                    val nameEntry = cache[ThemeKey.current()]
                    if (nameEntry != null) {
                        languageName = nameEntry.name
                    }
                    if (language != null) {
                        dialog.language = language
                    }
                    if (languageName != null) {
                        dialog.languageName = languageName
                    }
                    // Recognised text goes to TextInputHandler kind 0, which opens it as a URL or
                    // as a search without finishing the activity.
                    dialog.resultCallback = TextInputHandler(activity, 0)
                    dialog.startRecognition(activity)
                }
                return Unit
            }

            4 -> {
                val activity = parent.getHostActivity()
                if (activity != null) {
                    ActivityLauncher.openAiCenter(activity, 345)
                }
                return Unit
            }

            5 -> {
                val activity = parent.getHostActivity()
                if (activity != null) {
                    ActivityLauncher.openAiCenter(activity, 786)
                }
                return Unit
            }

            6 -> {
                val activity = parent.getHostActivity()
                if (activity != null) {
                    ActivityLauncher.openAiCenter(activity, 234)
                }
                return Unit
            }

            else -> {
                // Any kind outside 0..6, negatives included, lands here.
                val activity = parent.getHostActivity()
                if (activity != null) {
                    ActivityLauncher.openAiCenter(activity, 567)
                }
                return Unit
            }
        }
    }
}
