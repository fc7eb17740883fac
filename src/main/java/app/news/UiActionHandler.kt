/*
 * Dispatches on actionId to act on HostActivity. The actions are back navigation, showing a
 * dialog, scrolling the list to the top, a state change, showing one detail entry, or submitting
 * list rows. The argument is cast to suit the action: a DetailModel for 4, and a collection for
 * any other id outside 0 to 4. Action 4 writes the date and the text into the binding, posts a
 * runnable with the image placeholders and header rows, and launches loadRelated.
 */
package app.news

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDialogFragment
import app.data.DetailModel
import app.list.BindingListAdapter
import app.runnable.ContentPostRunnable
import app.util.DateUtils
import kotlinx.coroutines.launch
import java.text.ParseException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.regex.Pattern

class UiActionHandler(
    private val actionId: Int,
    private val activity: HostActivity
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        val act = activity
        when (actionId) {
            0 -> act.onBackPressed()

            1 -> {
                val dialog = act.dialogLazy.value as BaseDialogFragment<*, *>
                dialog.showSafely(act.getSupportFragmentManager())
            }

            2 -> {
                val lm = act.binding!!.recyclerView.getLayoutManager() as LinearLayoutManager
                // When the first visible row is already below 3, the list scrolls smoothly
                // straight to the top. Otherwise it first jumps to row 3, so the smooth scroll
                // covers only a few rows.
                if (lm.findFirstVisibleItemPosition() < 3) {
                    act.binding!!.recyclerView.smoothScrollToPosition(0)
                } else {
                    act.binding!!.recyclerView.scrollToPosition(3)
                    act.binding!!.recyclerView.smoothScrollToPosition(0)
                }
            }

            3 -> { HostActivity.handleStateChange(act) }

            4 -> {
                val item = arg as DetailModel?
                if (item != null) {
                    val raw = item.date
                    if (!raw.isNullOrEmpty()) {
                        val inFmt = DateUtils.dateFormat("MM-dd")
                        // A date that does not match MM-dd gives null and leaves tvDate unchanged.
                        // For example, "03-15" is shown as "03/15".
                        val parsed = try { inFmt.parse(raw) } catch (e: ParseException) { null }
                        if (parsed != null) {
                            val outFmt = DateUtils.dateFormat("MM/dd")
                            act.binding!!.tvDate.setText(outFmt.format(parsed))
                        }
                    }

                    val content = item.content ?: ""

                    val tabState = ArrayList<Any>()
                    tabState.add(
                        TitleItem(item.title ?: "")
                    )
                    tabState.add(
                        ImageItem(item.image ?: "")
                    )

                    // Group 1 captures the src value, which may be quoted with single or double
                    // quotes.
                    val imgPattern = Pattern.compile(
                        "<image[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
                    )
                    val matcher = imgPattern.matcher(content)
                    // Keeps the tokens in the order they were found.
                    val lambdaPass = LinkedHashMap<String, String>()
                    var counter = 0
                    var tv = act.binding!!.contentLayout.tvText

                    // Replace each image tag with a numbered placeholder and remember its source
                    var remaining = content
                    while (matcher.find()) {
                        val fullMatch = matcher.group()
                        val src = matcher.group(1) ?: continue
                        counter++
                        val token = "<image_$counter>"
                        // The matcher scans the original content while the replacements build up
                        // in remaining. For example, "a<image src='x.png'>b" becomes
                        // "a<image_1>b", and the map holds <image_1> to x.png.
                        remaining = remaining.replace(fullMatch, token)
                        lambdaPass[token] = src
                    }

                    tv.setText(remaining)

                    val displayItems = ArrayList<Any>()
                    // Runs later on the UI thread through the text view's queue. It receives the
                    // empty displayItems list, the token map and the title and image rows.
                    tv.post(ContentPostRunnable(act, displayItems, tv, lambdaPass, tabState, 6))

                    val lifecycleScope = act.lifecycleScope
                    // Because loadRelated runs in the activity's lifecycle scope, it is cancelled
                    // with that lifecycle.
                    lifecycleScope.launch {
                        act.loadRelated()
                    }
                }
            }

            else -> {
                val list = arg as Collection<*>?
                val adapter = act.adapterLazy.value as BindingListAdapter
                // A null or empty collection shows only the footer. Otherwise the header and
                // footer wrap the items, so 3 items give 5 rows.
                if (list == null || list.isEmpty()) {
                    adapter.submitList(listOf(act.footerLazy.value))
                } else {
                    val items = ArrayList<Any?>()
                    items.add(act.headerLazy.value)
                    items.addAll(list)
                    items.add(act.footerLazy.value)
                    adapter.submitList(items)
                }
            }
        }
    }
}
