// Stand-in for the options of ML Kit's non-Latin text-recognition packs (text-recognition-chinese,
// -devanagari, -japanese, -korean are not served here): what the four pack classes share. The
// pack's own bundled model is absent, so each pack asks for the thin (Play services) recognizer
// of the served text-recognition library.
package com.google.mlkit.vision.text.internal

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor

abstract class LanguagePackOptions(
    private val executor: Executor?,
    private val languageOption: Int,
    private val languageHint: String,
    private val packName: String,
) : TextRecognizerOptionsInterface {

    override fun getLoggingEventId(): Int = 24306

    override fun getLoggingLanguageOption(): Int = languageOption

    override fun getConfigLabel(): String = packName

    override fun getLanguageHint(): String = languageHint

    override fun getLoggingLibraryName(): String = "play-services-mlkit-text-recognition-$packName"

    override fun getLoggingLibraryNameForOptionalModule(): String = "optional-module-text-$packName"

    override fun getModuleId(): String = "com.google.android.gms.vision.ocr"

    override fun getExecutor(): Executor? = executor

    override fun getIsThickClient(): Boolean = false

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as LanguagePackOptions).executor == executor

    override fun hashCode(): Int = javaClass.hashCode() * 31 + (executor?.hashCode() ?: 0)
}
