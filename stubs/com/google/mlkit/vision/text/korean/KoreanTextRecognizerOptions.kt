// Stand-in for ML Kit's Korean text-recognition pack (com.google.mlkit:text-recognition-korean is not
// served here): its options, built as the app builds them.
package com.google.mlkit.vision.text.korean

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.internal.LanguagePackOptions
import java.util.concurrent.Executor

class KoreanTextRecognizerOptions private constructor(executor: Executor?) :
    LanguagePackOptions(executor, TextRecognizerOptionsInterface.LATIN_AND_KOREAN, "ko", "korean") {

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): KoreanTextRecognizerOptions = KoreanTextRecognizerOptions(executor)
    }
}
