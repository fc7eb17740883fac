package speech

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.Locale

/**
 * Voice input: listens with the device's speech recognizer while this dialog shows, or, where that
 * cannot run, through the system's voice search screen (its result comes back to BaseActivity with
 * request code 8899). The recognised text goes to [resultCallback].
 */
class VoiceInputDialog : DialogFragment() {

    /** Language to recognise, as a BCP 47 tag. */
    @JvmField
    var language: String = Locale.getDefault().toLanguageTag()

    /** Name of [language] shown while listening. */
    @JvmField
    var languageName: String = Locale.getDefault().displayLanguage

    @JvmField
    var resultCallback: ((String) -> Unit)? = null

    lateinit var speechRecognizer: SpeechRecognizer

    val listeningIntent: Intent
        get() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)

    private var statusView: TextView? = null

    /** Starts listening: in this dialog when recording is allowed, else through voice search. */
    fun startRecognition(activity: FragmentActivity) {
        val canRecord = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        if (!canRecord || !SpeechRecognizer.isRecognitionAvailable(activity)) {
            launchVoiceSearch(activity)
            return
        }
        try {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
            speechRecognizer.setRecognitionListener(Listener(activity))
            speechRecognizer.startListening(listeningIntent)
            showSafely(activity.supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
            launchVoiceSearch(activity)
        }
    }

    /** Opens the system's voice search; the answer arrives in BaseActivity.onActivityResult. */
    fun launchVoiceSearch(activity: Activity) {
        instance = this
        try {
            activity.startActivityForResult(listeningIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, languageName), 8899)
        } catch (e: Exception) {
            e.printStackTrace()
            instance = null
        }
    }

    /** Hands recognised [text] to the caller and closes. */
    fun deliverResult(activity: Activity, text: String) {
        if (instance === this) instance = null
        if (!activity.isFinishing) resultCallback?.invoke(text)
        if (isAdded) dismissAllowingStateLoss()
    }

    fun showSafely(manager: FragmentManager) {
        if (manager.isStateSaved || isAdded) return
        show(manager, "VoiceInputDialog")
    }

    /** Shown by a caller that started no recognizer (showSafely alone): it starts listening now. */
    override fun onStart() {
        super.onStart()
        if (!::speechRecognizer.isInitialized && instance !== this) startRecognition(requireActivity())
    }

    /** The speak dialog (dialog_speak): the spreading rings while listening, the language, what is heard, close. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = androidx.databinding.DataBindingUtil.inflate<app.ui.binding.SpreadBindingBase>(
            inflater, com.tools.web.hi.browser.R.layout.dialog_speak, container, false)
        binding.title.text = languageName
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        statusView = binding.text
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::speechRecognizer.isInitialized) speechRecognizer.destroy()
    }

    private inner class Listener(private val activity: Activity) : RecognitionListener {
        override fun onResults(results: Bundle?) {
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            if (text != null) deliverResult(activity, text) else dismissAllowingStateLoss()
        }

        override fun onPartialResults(partialResults: Bundle?) {
            partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let {
                statusView?.text = it
            }
        }

        override fun onError(error: Int) {
            if (isAdded) dismissAllowingStateLoss()
        }

        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    companion object {
        /** The dialog waiting for a voice search result. */
        @JvmStatic
        var instance: VoiceInputDialog? = null
    }
}
