/*
 * Turns fetched font infos and a style into a Typeface through TypefaceCompat, via one shared
 * instance; the result may be null.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** Builds typefaces from fetched font files. */
class TypefaceFactory {
    fun createTypeface(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
        TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    companion object {
        @JvmField
        val instance = TypefaceFactory()
    }
}
