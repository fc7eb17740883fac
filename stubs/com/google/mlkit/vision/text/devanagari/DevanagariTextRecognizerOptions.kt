// Stand-in for ML Kit's Devanagari text-recognition pack (com.google.mlkit:text-recognition-devanagari is not
// served here): its options, built as the app builds them.
package com.google.mlkit.vision.text.devanagari

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.internal.LanguagePackOptions
import java.util.concurrent.Executor

class DevanagariTextRecognizerOptions private constructor(executor: Executor?) :
    LanguagePackOptions(executor, TextRecognizerOptionsInterface.LATIN_AND_DEVANAGARI, "hi", "devanagari") {

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): DevanagariTextRecognizerOptions = DevanagariTextRecognizerOptions(executor)
    }
}
