/*
 * Turns OCR text blocks into translated blocks whose source and translated text are laid out to
 * fit each block's box. When pageIndex is 0, all trimmed texts go out in one batch call first. If
 * that yields nothing, each non-empty block is translated on its own. The list, the callback and
 * the original blocks are then passed to ResultDelivery on the main dispatcher.
 */
package app.locale

import android.graphics.Rect
import android.graphics.RectF
import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildTextBlocksJob(
    private val pageIndex: Int,
    private val textBlocks: List<Text.TextBlock>,
    private val lang: String,
    private val callback: Function3<Any?, Any?, Any?, Any?>
) {

    /**
     * A suspend function that awaits each translation in turn before it switches to Main.
     */
    suspend fun run() {
        val result = mutableListOf<TranslatedBlock>()

        // 1. Batch translation of all blocks when the mode is 0
        if (pageIndex == 0) {
            val textList = textBlocks.map { it.text.trim() }

            val translations =
                TranslateManager.translateChunks(ArrayList(textList), pageIndex)
            // A batch with a different length cannot be matched to blocks by index, so it is
            // dropped and the per-block path runs.
            if (translations.size == textBlocks.size) {
                textBlocks.forEachIndexed { index, block ->
                    val translated = translations[index]
                    val toLang = TranslateManager.targetLang
                    // A block without a bounding box is skipped in both paths, so the result can
                    // be shorter than the input.
                    block.boundingBox?.let { bbox ->
                        val rect = RectF(
                            bbox.left.toFloat(),
                            bbox.top.toFloat(),
                            bbox.right.toFloat(),
                            bbox.bottom.toFloat()
                        )
                        // createLayout finds the largest text size whose layout fits the box, and
                        // it is run on both texts.
                        val srcLayout =
                            TextLayoutUtils.createLayout(block.text, bbox)
                        val dstLayout =
                            TextLayoutUtils.createLayout(translated, bbox)
                        result.add(
                            TranslatedBlock(
                                rect,
                                srcLayout,
                                dstLayout,
                                block.text,
                                translated,
                                lang,
                                toLang
                            )
                        )
                    }
                }
            }
        }

        // 2. Otherwise translate each non-empty block on its own
        val batched = result.isNotEmpty()
        textBlocks.forEach { block ->
            val text = block.text
            // The per-block path runs only when the batch added nothing, for example on a size
            // mismatch or when no block had a box. It sends the untrimmed text.
            if (!batched && text.isNotEmpty()) {
                val fromLang = lang
                val toLang = TranslateManager.targetLang
                val translationResult =
                    TranslateManager.requestTranslation(
                        block.text, fromLang, toLang,
                        false, mode = pageIndex, forceAutoDetect = false
                    )
                // Only a position of 0 is treated as a translation to keep; any other result drops
                // the block.
                if (translationResult.position == 0) {
                    block.boundingBox?.let { bbox ->
                        val rect = RectF(
                            bbox.left.toFloat(),
                            bbox.top.toFloat(),
                            bbox.right.toFloat(),
                            bbox.bottom.toFloat()
                        )
                        val srcLayout =
                            TextLayoutUtils.createLayout(block.text, bbox)
                        val dstLayout = TextLayoutUtils.createLayout(
                            translationResult.text,
                            bbox
                        )
                        result.add(
                            TranslatedBlock(
                                rect,
                                srcLayout,
                                dstLayout,
                                block.text,
                                translationResult.text,
                                fromLang,
                                toLang
                            )
                        )
                    }
                }
            }
        }

        // Dispatch final result on main thread
        withContext(
            Dispatchers.Main,
            ResultDelivery(callback, result, textBlocks, null)
        )
    }
}
