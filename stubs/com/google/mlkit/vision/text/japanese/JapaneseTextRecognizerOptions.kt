// Stand-in for ML Kit's Japanese text-recognition pack (com.google.mlkit:text-recognition-japanese is not
// served here): its options, built as the app builds them.
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.internal.LanguagePackOptions
import java.util.concurrent.Executor

class JapaneseTextRecognizerOptions private constructor(executor: Executor?) :
    LanguagePackOptions(executor, TextRecognizerOptionsInterface.LATIN_AND_JAPANESE, "ja", "japanese") {

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): JapaneseTextRecognizerOptions = JapaneseTextRecognizerOptions(executor)
    }
}
