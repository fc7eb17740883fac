/*
 * List row that formats timestamp once as yyyy-MM-dd; later timestamp changes don't update
 * dateText.
 */
package app.feed

import app.base.BaseViewModel
import app.widget.ObservableValue
import com.blankj.utilcode.util.TimeUtils

class DateItem(var parent: NewsFeedViewModel, var timestamp: Long) : BaseViewModel() {
    val dateText = ObservableValue(TimeUtils.millis2String(timestamp, "yyyy-MM-dd"))
}
