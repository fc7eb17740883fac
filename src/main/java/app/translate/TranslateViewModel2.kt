/*
 * Holds the translation screen's state as observable values: the language codes and their display
 * names, the input and output texts, and the step, loading and progress flags. The companion's
 * static functions take the view model explicitly and forward to it. Translating goes through
 * translateIfNeeded. When AI translation is on and no credit is left, the user confirms and an
 * unlock ad is shown, and startTranslation is queued in pendingAction under the ad's id in
 * pendingId. The queued action runs when an AdPlacement with that placement arrives.
 * startTranslation runs TranslateStartJob on the IO dispatcher, and each resume resyncs the
 * language codes with TranslateManager.
 */
package app.translate

import android.graphics.drawable.Drawable
import android.speech.tts.TextToSpeech
import android.text.SpannableString
import android.text.SpannedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ai.UnlockType as UnlockFeature
import app.ai.UnlockManager
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browser.ads.MmkvStore
import bus.EventBus
import app.settings.AppSettings
import app.download.model.AdPlacement
import app.locale.LanguageTables
import app.locale.SpeechManager
import app.locale.TranslateManager
import app.locale.TtsInitListener
import app.util2.AppUtils
import app.widget.ObservableValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import speech.VoiceInputDialog

class TranslateViewModel2 : BaseViewModel() {
    companion object {
        /** A recognised text for [vm] (TransTextCallback kind 0): shown and translated while [act] is alive. */
        @JvmStatic
        fun onTextChanged(act: BaseActivity<*, *>, vm: TranslateViewModel2, text: String): Any {
            // Text that arrives after the activity starts finishing is dropped. Otherwise it
            // becomes the input and goes through the same credit check as any other translation.
            if (!act.isFinishingOrDestroyed()) {
                vm.inputText.postValue(text)
                vm.translateIfNeeded()
            }
            return Unit
        }

        @JvmStatic
        fun setModeStatic(vm: TranslateViewModel2, mode: ChangeType?) {
            vm.mode = mode
        }

        @JvmStatic
        fun setPendingIdStatic(vm: TranslateViewModel2, id: String?) {
            vm.pendingId = id
        }

        @JvmStatic
        fun refreshLabelsStatic(vm: TranslateViewModel2) = vm.refreshLanguageStates()

        /** After the unlock prompt: the unlock ad, then the translation once its scene's event arrives. */
        @JvmStatic
        @JvmName("translate\$lambda\$3")
        fun unlockThenTranslate(act: BaseActivity<*, *>, vm: TranslateViewModel2): Any {
            // Neither callback translates directly. The first stores the ad's id as pendingId, and
            // the second queues startTranslation. The queue runs only when a matching AdPlacement
            // reaches onEvent or the observer registered in onCreate.
            UnlockManager.showUnlockAd(
                act,
                UnlockFeature.TRANSLATE,
                { id: String -> vm.pendingId = id },
                { vm.pendingAction = { vm.startTranslation() } }
            )
            return Unit
        }

        /** The back control: the screen closes. */
        @JvmStatic
        fun onNavigate(vm: TranslateViewModel2) = vm.getHostActivity()?.finish()

        /** The input's action control: runs [onAction] for the current mode. */
        @JvmStatic
        fun onStartAction(vm: TranslateViewModel2) = vm.onAction()

        /** A source language was chosen by its code: it is kept and the labels follow. */
        @JvmStatic
        fun onLanguageSelected(vm: TranslateViewModel2, code: String) {
            vm.sourceLang = code
            vm.refreshLanguageStates()
        }

        /** Runs the action queued behind the rewarded ad whose placement event has [event]'s id. */
        @JvmStatic
        fun onEvent(vm: TranslateViewModel2, event: AdPlacement) {
            // pendingId is cleared before the action runs, so a repeated event with the same id
            // finds no match. The action is cleared afterwards, so each queued action runs at most
            // once.
            if (event.placement == vm.pendingId) {
                vm.pendingId = null
                vm.pendingAction?.invoke()
                vm.pendingAction = null
            }
        }

        @JvmStatic
        fun onResult(vm: TranslateViewModel2, event: AdPlacement) = onEvent(vm, event)

        @JvmStatic
        fun setOnDone(vm: TranslateViewModel2, action: () -> Any?) {
            // The action's result is discarded. This replaces whatever was queued, and the new
            // action runs on the next matching placement event.
            vm.pendingAction = { action() }
        }
    }

    /** The input's focus and keyboard request: 1 focus and show, 2 move focus away, 3 hide. */
    val inputActive get() = progressState
    /**
     * All three names return the same progressState, so a write through any of them is seen
     * through the others.
     */
    val actionState get() = progressState
    val focusState get() = progressState

    /**
     * A single slot: queuing a new action drops the previous one.
     */
    internal var pendingAction: (() -> Unit)? = null
    var leadingIcon: Drawable? = null
    var trailingIcon: Drawable? = null
    internal var pendingId: String? = null
    /**
     * Both codes are copied from TranslateManager at construction, and onStateChanged copies them
     * again on every resume.
     */
    var sourceLang: String = TranslateManager.sourceLang
    var targetLang: String = TranslateManager.targetLang
    val progressState = ObservableValue(0)
    val loadingState = ObservableValue(0)
    val sourceLangLive = ObservableValue(TranslateManager.getLangDisplayName(sourceLang))
    val targetLangLive = ObservableValue(TranslateManager.getLangDisplayName(targetLang))
    val inputText = ObservableValue("")
    val romanizedText = ObservableValue("")
    val outputText = ObservableValue("")
    val charCountText = ObservableValue(SpannableString("0/500"))
    val translatedText = ObservableValue(SpannedString(""))
    val flowStep = ObservableValue(0)
    val busy = ObservableValue(false)
    val speaking = ObservableValue(false)
    /**
     * Read once at construction from a stored integer; any value above zero turns AI translation
     * on.
     */
    val autoTranslate = ObservableValue(MmkvStore.getInt("cxvbdgxdfgxdfg1", 0) > 0)
    val networkAvailable = ObservableValue(AppSettings.isNetworkAvailable())
    val speechHelper: TransViewModelFields
    /**
     * Selects onAction's branch: NEW and DELETE each reset the screen, and any other value does
     * nothing.
     */
    internal var mode: ChangeType? = ChangeType.NULL

    /**
     * Each new view model shuts down the shared TTS engine and replaces it with one bound to the
     * Google TTS package. speechHelper is built last, after the engine exists.
     */
    init {
        val app = AppUtils.getApplication()
        val listener = TtsInitListener()
        SpeechManager.tts?.shutdown()
        SpeechManager.tts = TextToSpeech(app, listener, "com.google.android.tts")
        speechHelper = TransViewModelFields(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.get<AdPlacement>(AdPlacement::class.java.name).observe(owner) { event: AdPlacement ->
            if (event.placement == pendingId) {
                pendingId = null
                pendingAction?.invoke()
                pendingAction = null
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_RESUME) {
            if (sourceLang != TranslateManager.sourceLang) {
                // This comparison must run before the new code is copied in, or no change would
                // ever be detected.
                translatedText.value = SpannedString("")
            }
            sourceLang = TranslateManager.sourceLang
            // Computed before the assignment below for the same reason; afterwards the two codes
            // would always be equal.
            val prevTarget = targetLang != TranslateManager.targetLang
            targetLang = TranslateManager.targetLang
            refreshLanguageStates()
            // When the target changed and flowStep is 2, any action waiting behind an ad is
            // dropped. The text is then translated again for the new target.
            if (prevTarget && flowStep.value == 2) {
                pendingAction = null
                translateIfNeeded()
            }
        }
    }

    internal fun refreshLanguageStates() {
        sourceLangLive.value = TranslateManager.getLangDisplayName(sourceLang)
        targetLangLive.value = TranslateManager.getLangDisplayName(targetLang)
    }

    fun onAction() {
        when (mode) {
            ChangeType.NEW -> {
                stopPlayback()
            }
            ChangeType.DELETE -> {
                stopSpeaking()
            }
            else -> {}
        }
    }

    /**
     * Clears the shared current text and stops speech, then empties the input and the translation.
     * It sets progressState to 1, the request to focus the input and show the keyboard.
     */
    fun stopPlayback() {
        val tts = SpeechManager.tts
        if (SpeechManager.currentText.length > 0) SpeechManager.currentText = ""
        tts?.stop()
        inputText.value = ""
        progressState.value = 1
        translatedText.value = SpannedString("")
        speaking.value = true
    }

    /**
     * Runs the same steps as stopPlayback.
     */
    fun stopSpeaking() {
        val tts = SpeechManager.tts
        if (SpeechManager.currentText.length > 0) SpeechManager.currentText = ""
        tts?.stop()
        inputText.value = ""
        progressState.value = 1
        translatedText.value = SpannedString("")
        speaking.value = true
    }

    fun showPicker(act: BaseActivity<*, *>) {
        // The keyboard is hidden at once, and the move-focus-away request is posted after it.
        progressState.value = 3
        progressState.postValue(2)
        val dialog = VoiceInputDialog()
        val entry = LanguageTables.languages[sourceLang]
        val flag = entry?.speakLocale
        val name = LanguageTables.languages[sourceLang]?.name
        // The dialog's language and name are set only when the source code has an entry in
        // LanguageTables; otherwise the dialog keeps its own values.
        if (flag != null) dialog.language = flag
        if (name != null) dialog.languageName = name
        dialog.resultCallback = { text: String ->
            if (!act.isFinishingOrDestroyed()) {
                inputText.postValue(text)
                translateIfNeeded()
            }
        }
        dialog.startRecognition(act)
    }

    fun translateIfNeeded() {
        // Without AI translation, or with a credit left, the translation starts at once. Without a
        // credit, the user is asked first and this returns. If there is no host activity, nothing
        // happens at all.
        if (autoTranslate.value == true) {
            val type = UnlockFeature.TRANSLATE
            val hasCredit = UnlockManager.hasCredit(type)
            if (!hasCredit) {
                val act = getHostActivity()
                if (act != null) {
                    UnlockManager.showUnlockConfirm(act, type) { unlockThenTranslate(act, this) }
                }
                return
            }
        }
        startTranslation()
    }

    private fun startTranslation() {
        // Marks the flow as translating and requests focus away before the job starts. On failure
        // the job sets flowStep back to 0 and progressState to 1.
        flowStep.value = 1
        loadingState.value = 1
        progressState.value = 2
        scope().launch(Dispatchers.IO) {
            TranslateStartJob(this@TranslateViewModel2).run()
        }
    }
}
