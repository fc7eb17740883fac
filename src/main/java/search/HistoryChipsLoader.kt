/*
 * Builds one clickable text chip for each saved history entry and hands the chips to AddChipsJob
 * on the main dispatcher. All rows are read from the history DAO first. Each chip is then styled
 * and padded, and given a throttled click that forwards its text to SearchViewModel.onItemClicked.
 */
package search

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import app.util.ListUtils
import clicks.constrainedCallback as setThrottleClick
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HistoryChipsLoader(private val viewModel: SearchViewModel, private val context: Context) {
    suspend fun load() {
        val list = ListUtils.toList(RensaTro.lock.getInstance().historyWriteDao().queryAll())
        val chips = ArrayList<TextView>()
        // Dips are converted with the system display metrics. At density 2.0, 12dp gives 24px of
        // horizontal padding and 6dp gives 12px of vertical padding.
        val dp12 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
        val dp6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
        for (history in list) {
            val chip = TextView(context)
            chip.text = history.data
            chip.setTextColor(context.getColor(R.color.mine_h3_color))
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
            chip.setBackgroundResource(R.drawable.shape_suggest_item)

            chip.setPadding(dp12, dp6, dp12, dp6)
            // A single line with an end ellipsis keeps a long entry from widening the chip.
            chip.setLines(1)
            chip.ellipsize = TextUtils.TruncateAt.END
            chip.setSingleLine()
            // The handler captures this iteration's history, so each chip reports its own text.
            chip.setThrottleClick {
                SearchViewModel.onItemClicked(viewModel, history.data, chip)
            }
            chips.add(chip)
        }
        // The chips are created before the dispatcher switch, and only AddChipsJob runs on the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            AddChipsJob(viewModel, chips).load()
        }
    }
}
