/*
 * Builds the display data for one row of the PDF list: a date string, a size string and the file
 * name with the parent's current search text highlighted. All three are computed once, when the
 * item is constructed. selectedState is the parent's select mode, shared by every row, while each
 * row has its own checkedState flag that starts false.
 */
package app.browser.task

import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.data.CallbackHub
import app.data.MediaItem
import app.util.DateUtils
import app.feedback.LazyProvider
import format.ByteFormatter
import app.util4.AppUtils
import app.widget.ObservableValue
import app.text.setClickableSpan as highlight
import com.tools.web.hi.browser.R

class PdfFileItem(
    @JvmField
    val parent: PdfListViewModel,
    val file: MediaItem
) : ListItem {

    /**
     * heightPx is passed to millis2String as the time in milliseconds, so the date is formatted
     * from that field.
     */
    val dateText: String = com.blankj.utilcode.util.TimeUtils.millis2String(file.heightPx, DateUtils.formatter("MM/dd/yyyy"))
    val sizeText: String = ByteFormatter.format(file.size)

    // File name with the current search keyword highlighted
    val titleText: SpannedString = run {
        val keyword = (parent.searchQuery.get() as String).trim()
        val builder = SpannableStringBuilder()
        builder.append(file.fileName)
        builder.highlight(keyword, true, parent.requireContext().getColor(R.color.accent_blue))
        SpannedString(builder)
    }

    @JvmField
    val selectedState = parent.selectMode
    @JvmField
    val checkedState = ObservableValue(false)

    /** [file] under the name the item's Java actions read. */
    @JvmField
    val entity: MediaItem = file

    val clickHandler = CallbackHub(this)

}
