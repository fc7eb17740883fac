/*
 * Runs one follow-up step when the user comes back from a permission screen: kind 0 relaunches
 * after storage access is granted, and kind 1 starts voice input after microphone access. The
 * secondary constructors choose the kind and fix what target and callback hold, and onStateChanged
 * casts them back. Each instance acts on the first resume that follows a pause, sets state to true
 * and unregisters itself.
 */
package app.browser.ads

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import app.base.BaseActivity
import app.dialogs.SubmitPromptFragment
import speech.VoiceInputDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlin.jvm.internal.Ref

/**
 * Reacts when the owner activity resumes after it was paused for a permission request,
 * and removes itself on ON_DESTROY.
 */
internal class SpeechListenerObserver private constructor(
    private val kind: Int,
    private val owner: FragmentActivity,
    private val state: Ref.BooleanRef,
    private val target: Any?,
    private val callback: Any?,
) : LifecycleEventObserver {

    /**
     * Guards against the ON_RESUME that is replayed when the observer joins an already resumed
     * activity; only a resume that follows a pause counts.
     */
    private var paused = false

    constructor(
        owner: FragmentActivity,
        state: Ref.BooleanRef,
        target: Ref.BooleanRef,
        relaunch: (Boolean) -> Unit
    ) : this(0, owner, state, target, relaunch)

    constructor(
        state: Ref.BooleanRef,
        activity: BaseActivity<*, *>,
        dialog: SubmitPromptFragment,
        speech: VoiceInputDialog
    ) : this(1, activity, state, dialog, speech)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 0) {
            // Kind 0 ignores events from other lifecycle owners, while kind 1 does not check the
            // source.
            if (source == owner) {
                if (!paused && event == Lifecycle.Event.ON_PAUSE) {
                    paused = true
                } else if (paused && event == Lifecycle.Event.ON_RESUME) {
                    // state is set before the checks below, so it turns true even when the
                    // callback is skipped.
                    state.element = true
                    owner.lifecycle.removeObserver(this)

                    @Suppress("UNCHECKED_CAST")
                    if ((target as Ref.BooleanRef).element || !AppHelper.hasStorageAccess()) {
                        return
                    }
                    // Only the first qualifying resume app-wide calls the callback. With
                    // requestCount 0 the callback gets true and the count becomes 1; a later
                    // observer sees 1, skips the callback and raises the count to 2.
                    if (AppHelper.requestCount == 0) {
                        @Suppress("UNCHECKED_CAST")
                        (callback as (Boolean) -> Unit).invoke(true)
                    }

                    AppHelper.requestCount++
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.lifecycle.removeObserver(this)
                }
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val callback = callback as VoiceInputDialog
            if (event == Lifecycle.Event.ON_PAUSE) {
                paused = true
            } else {
                val activity = owner as BaseActivity<*, *>
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        if (!paused) return
                        state.element = true
                        owner.lifecycle.removeObserver(this)

                        // The observer is already removed, so a denied microphone permission ends
                        // the flow without dismissing the prompt.
                        if (!XXPermissions.isGranted(owner, Permission.RECORD_AUDIO)) return

                        @Suppress("UNCHECKED_CAST")
                        (target as SubmitPromptFragment).dismiss()
                        try {
                            callback.speechRecognizer.startListening(callback.listeningIntent)
                            callback.showSafely(owner.supportFragmentManager)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.launchVoiceSearch(activity)
                            VoiceInputDialog.instance = callback
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        owner.lifecycle.removeObserver(this)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
