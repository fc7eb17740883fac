/*
 * Holds the camera-translate screen's state as observable values and runs text recognition on
 * bitmaps. Every recognition goes through recognizeBitmap, which launches on ToastHelper.appScope,
 * logs the image size and hands the image to TextLayoutUtils.translateWithClient, with results
 * reported to TranslateFinishCallback. When translation is on and UnlockManager reports no credit,
 * work is held back behind an unlock flow that stores a scene id and a single pendingAction.
 * runPendingAction releases that action only when an AdPlacement event, observed from ON_CREATE,
 * carries the same placement id. On ON_RESUME, the languages are reread from TranslateManager, and
 * a shown result is redone if the target language changed.
 */
package app.camera

import android.graphics.Bitmap
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ai.UnlockType as UnlockFeature
import app.ai.UnlockManager
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.camera.CameraStates as TranslateListener
import bus.EventBus
import app.download.model.AdPlacement
import app.widget.ObservableValue
import app.locale.SpeechManager
import app.locale.TranslateManager
import app.locale.TtsInitListener
import app.locale.TextLayoutUtils
import app.settings.AppSettings
import app.translate.DeferredAction
import app.translate.InitTask
import app.translate.ObserverDispatcher
import app.vision.VisionImage
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.launch

public class TranslateViewModel : BaseViewModel() {
    /**
     * Static entry points that forward to instance methods; handleSceneId and handleText both end
     * up storing the same sceneId.
     */
    companion object {
        /** Keeps the unlock ad's scene id, whose placement event later releases the pending action. */
        @JvmStatic
        fun handleSceneId(vm: TranslateViewModel, sceneId: String) = vm.updateSceneId(sceneId)

        /** The scene id as the first unlock callback hands it on. */
        @JvmStatic
        fun handleText(vm: TranslateViewModel, sceneId: String) = vm.setSceneId(sceneId)

        /** A captured image sent for translation (TranslateThunk kind 0). */
        @JvmStatic
        fun onImageCaptured(vm: TranslateViewModel, bitmap: Bitmap): Any = vm.onImageCaptured(bitmap)

        /** An image kept until translation may run (TranslateThunk's other kinds). */
        @JvmStatic
        fun queueBitmap(vm: TranslateViewModel, bitmap: Bitmap): Any = vm.queueBitmap(bitmap)
    }

    /**
     * The image that reprocessing reuses after a language change or a resume; CameraTransActions
     * case 3 clears it when cancelling.
     */
    public val bitmap: ObservableValue<Bitmap?> = ObservableValue(null)

    public val results: ObservableValue<List<Any>?> = ObservableValue(null)

    /** Whether a still image (a capture or a picked picture) is shown instead of the preview. */
    public val imageLoaded: ObservableValue<Boolean> = ObservableValue(false)

    /**
     * Set to 1 when a capture or reprocess starts and back to 0 on cancel or failed focus trigger;
     * state 2 is the one in which language changes trigger reprocessing.
     */
    public val translateState: ObservableValue<Int> = ObservableValue(0)

    /**
     * Assigned in init; the non-null assertions on its value elsewhere depend on that.
     */
    public val translateEnabled: ObservableValue<Boolean>

    public val translateInProgress: ObservableValue<Boolean> = ObservableValue(false)

    public val consentGranted: ObservableValue<Boolean>

    /**
     * Starts from TranslateManager's current languages; the matching Live fields hold display
     * names and are refreshed by refreshLanguageState.
     */
    public var sourceLanguage: String = TranslateManager.sourceLang

    public var targetLanguage: String = TranslateManager.targetLang

    public val sourceLanguageLive: ObservableValue<String> =
        ObservableValue(TranslateManager.getLangDisplayName(sourceLanguage))

    public val targetLanguageLive: ObservableValue<String> =
        ObservableValue(TranslateManager.getLangDisplayName(targetLanguage))

    public val autoDetectEnabled: ObservableValue<Boolean> = ObservableValue(false)

    /** Scene whose ad placement event releases [pendingAction]. */
    private var sceneId: String? = null

    /**
     * Holds at most one action; setting a new one replaces the old, and it runs at most once
     * before being cleared.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Initializers run in textual order, so listener, declared below, is built only after both
     * flags exist. Any earlier shared TTS engine is shut down before a new one is created, so the
     * newest view model owns SpeechManager.tts.
     */
    init {
        // A missing key reads as 0, which leaves translation disabled.
        val enabled = MmkvStore.getInt("cxvbdgxdfgxdfg2", 0) > 0
        translateEnabled = ObservableValue(enabled)
        consentGranted = ObservableValue(AppSettings.isConsentGranted())
        val application = BaseApplication.instance
        SpeechManager.tts?.shutdown()
        SpeechManager.tts = TextToSpeech(application, TtsInitListener(), "com.google.android.tts")
    }

    public val listener: TranslateListener = TranslateListener(this)

    public fun setPendingAction(action: () -> Unit) {
        pendingAction = action
    }

    public fun setSceneId(id: String) {
        sceneId = id
    }

    public fun refreshLanguages() {
        refreshLanguageState()
    }

    public fun onSceneReady(placement: AdPlacement) {
        runPendingAction(placement)
    }

    public fun queueBitmap(payload: Bitmap) {
        deferBitmap(payload)
    }

    public fun updateSceneId(sceneId: String) {
        assignSceneId(sceneId)
    }

    public fun onImageCaptured(bitmap: Bitmap) {
        submitBitmap(bitmap)
    }

    public fun translateWithPermission(activity: BaseActivity<*, *>, bitmap: Bitmap) {
        translateBitmap(activity, bitmap)
    }

    /**
     * Events for other scenes are ignored; the scene id is cleared before the action runs, so the
     * same event cannot release it twice.
     */
    private fun runPendingAction(placement: AdPlacement) {
        if (placement.placement != sceneId) return
        sceneId = null
        pendingAction?.invoke()
        pendingAction = null
    }

    /**
     * The source language is read from TranslateManager when the coroutine runs, not from the
     * sourceLanguage field. The enable flag is passed as 1 or 0.
     */
    private fun recognizeBitmap(bitmap: Bitmap) {
        ToastHelper.appScope.launch {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val image = VisionImage(bitmap)
            // Passes the start time, height, width and allocated byte count of the bitmap to ML
            // Kit's vision-common logging.
            zzmu.zza(
                zzms.zzb("vision-common"), -1, 1, elapsedRealtime,
                bitmap.height, bitmap.width, bitmap.allocationByteCount, 0
            )
            val isTranslateEnabled = if (translateEnabled.value!!) 1 else 0
            val source = TranslateManager.sourceLang
            TextLayoutUtils.translateWithClient(
                image,
                source,
                isTranslateEnabled,
                InitTask(5),
                TranslateFinishCallback(this@TranslateViewModel, 0),
            )
        }
    }

    /**
     * The unlock ad's first callback stores its scene id and the second defers the bitmap.
     * Recognition then waits for the matching placement event.
     */
    private fun translateBitmap(activity: BaseActivity<*, *>, bitmap: Bitmap) {
        UnlockManager.showUnlockAd(
            activity,
            UnlockFeature.TRANSLATE,
            { id: String -> updateSceneId(id) },
            { queueBitmap(bitmap) },
        )
    }

    private fun assignSceneId(sceneId: String) {
        this.sceneId = sceneId
    }

    private fun submitBitmap(bitmap: Bitmap) {
        recognizeBitmap(bitmap)
    }

    private fun deferBitmap(payload: Bitmap) {
        // Overwrites any earlier pending action with recognition of this payload.
        pendingAction = {
            recognizeBitmap(payload)
        }
    }

    private fun refreshLanguageState() {
        sourceLanguageLive.postValue(TranslateManager.getLangDisplayName(sourceLanguage))
        targetLanguageLive.postValue(TranslateManager.getLangDisplayName(targetLanguage))
    }

    /**
     * Recognizes [img], first asking to unlock the translate feature when translation
     * is on and no credit is left.
     */
    public fun processBitmap(img: Bitmap) {
        // With translation off, recognition runs at once whatever the credit. With translation on
        // and no credit but a host activity, the image is handed to DeferredAction behind the
        // unlock prompt; with no host activity, the image is dropped.
        if (translateEnabled.value!!) {
            val feature = UnlockFeature.TRANSLATE
            if (!UnlockManager.hasCredit(feature)) {
                val activity = hostActivity
                if (activity != null) {
                    UnlockManager.showUnlockConfirm(activity, feature, DeferredAction(1, activity, this, img))
                }
                return
            }
        }
        recognizeBitmap(img)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_CREATE) {
            // The subscription is tied to the lifecycle of source, and ObserverDispatcher(this, 5)
            // receives the placement events.
            EventBus.get<AdPlacement>(AdPlacement::class.java.name)
                .observe(source, ObserverDispatcher(this, 5))
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // The old target is kept so that only a target change triggers reprocessing; a changed
            // source alone only refreshes the names. For example, a stored "fr" against a manager
            // value of "de" gives targetSame false, and a shown result is then recognized again.
            val dstReader = targetLanguage
            sourceLanguage = TranslateManager.sourceLang
            val targetSame = dstReader == TranslateManager.targetLang
            targetLanguage = TranslateManager.targetLang
            refreshLanguageState()
            if (!targetSame) {
                if (translateState.value == 2) {
                    translateState.value = 1
                    results.postValue(ArrayList())
                    bitmap.value?.let { processBitmap(it) }
                }
            }
        }
    }
}
