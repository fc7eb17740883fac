// Stand-in for ML Kit's Chinese text-recognition pack (com.google.mlkit:text-recognition-chinese is not
// served here): its options, built as the app builds them.
package com.google.mlkit.vision.text.chinese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.internal.LanguagePackOptions
import java.util.concurrent.Executor

class ChineseTextRecognizerOptions private constructor(executor: Executor?) :
    LanguagePackOptions(executor, TextRecognizerOptionsInterface.LATIN_AND_CHINESE, "zh", "chinese") {

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): ChineseTextRecognizerOptions = ChineseTextRecognizerOptions(executor)
    }
}
