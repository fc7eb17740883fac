/*
 * Holds one block's box, its fitted source and translated layouts, and both texts.
 */
package app.locale

import android.graphics.RectF

class TranslatedBlock(
    val rect: RectF,
    val statusLayoutSrc: android.text.StaticLayout,
    val statusLayoutDst: android.text.StaticLayout,
    val text: String,
    val translation: String,
    fromLang: String,
    toLang: String
)
