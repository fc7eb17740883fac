package app.util

import com.tools.web.hi.browser.R

/** The drawable a grid tile shows while its picture loads. */
object Placeholders {

    /** Every tile kind uses the same category placeholder. */
    @JvmStatic
    fun forType(type: Int): Int = R.drawable.holder_category
}
