/*
 * Routes search-screen callbacks that take one untyped argument to a handler picked by the index
 * given at construction: 0 history item, 1 recommendation, 2 entity text, 3 entity item, 4 select
 * all, 5 focus, and any other index input state. Each handler casts the argument to the type it
 * expects, String or Int?, and returns Unit, so an argument of another type throws
 * ClassCastException. The three item-click handlers share one path. They hide the soft keyboard,
 * then open the text directly when UrlUtils calls it a URL or else open a search URL built from
 * it, and finally call performSearch.
 */
package search

import android.text.Editable
import com.tools.web.hi.browser.ui.search.SearchActivity
import app.browser.ads.SearchEngines
import app.browser.ads.UrlUtils
import app.ui.binding.SearchPanelBindingBase
import web.openWebPage

/**
 * Search Activity 回调Lambda包装类
 */
class SearchActivityCallback(
    private val activity: SearchActivity,
    private val _idx: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (_idx) {
            0 -> {
                return handleHistoryItemClicked(p1)
            }

            1 -> {
                return handleRecommendItemClicked(p1)
            }

            2 -> {
                return handleEntityTextClicked(p1)
            }

            3 -> {
                return handleEntityItemClicked(p1)
            }

            4 -> {
                return handleSearchTextSelectionNeeded(p1)
            }

            5 -> {
                return handleFocusNeeded(p1)
            }

            else -> {
                return handleFindInputChanged(p1)
            }
        }
    }

    /**
     * 状态为 0 或 1 时调用 updateAdVisibility
     */
    private fun handleFindInputChanged(p1: Any?): Any {
        // Only 0 and 1 do anything: 0 calls updateAdVisibility(true) and 1 calls
        // updateAdVisibility(false). Null or any other value leaves the view unchanged.
        val state = p1 as Int?

        when (state) {
            0 -> activity.updateAdVisibility(true)
            1 -> activity.updateAdVisibility(false)
        }
        return Unit
    }

    /**
     * 状态为 1 时让 focusView 获得焦点
     */
    private fun handleFocusNeeded(p1: Any?): Any {
        // A null argument or any value other than 1 leaves focus where it is.
        val any = p1 as Int?

        if (any == 1) {
            val y = activity.binding as SearchPanelBindingBase
            y.searchInput.requestFocus()
        }
        return Unit
    }

    /**
     * 处理全选输入框文本
     */
    private fun handleSearchTextSelectionNeeded(p1: Any?): Any {
        val reqId = p1 as Int?

        val y = activity.binding as SearchPanelBindingBase
        // Selecting from 0 to length highlights the whole input, so the next typed character
        // replaces the query.
        val length = y.searchInput.text.length
        y.searchInput.setSelection(0, length)
        return Unit
    }

    /**
     * 在输入框光标位置插入点击的文本
     */
    private fun handleEntityTextClicked(p1: Any?): Any {
        val text = p1 as String

        val panel = activity.binding as SearchPanelBindingBase

        // 在光标位置插入文本
        val editable: Editable = panel.searchInput.text
        // The insertion point is selectionEnd, so when a range is selected the text goes after it
        // rather than replacing it. For example, input "abc" with the cursor at 2 and text "xy"
        // gives "abxyc", and the cursor then moves to 2 + 2 = 4.
        val cursorPos: Int = panel.searchInput.selectionEnd
        editable.insert(cursorPos, text)

        // 设置新的光标位置
        val newCursorPos = cursorPos + text.length
        panel.searchInput.setSelection(newCursorPos)
        return Unit
    }

    /**
     * 打开点击的文本，并以该文本执行搜索
     */
    private fun handleEntityItemClicked(p1: Any?): Any {
        val text = p1 as String

        val activity = this.activity
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity)
        // A URL is opened as given. Other text is opened as a search, with isSearch = true. Both
        // paths then pass the clicked text to performSearch with true.
        if (UrlUtils.isUrl(text)) {
            openWebPage(activity, text)

            activity.performSearch(text, true)
        } else {
            // 构建搜索地址
            val searchUrl = SearchEngines.buildBingSearchUrl(text)
            openWebPage(activity, searchUrl, isSearch = true)

            activity.performSearch(text, true)
        }
        return Unit
    }

    /**
     * 打开点击的文本，并以输入框内容执行搜索
     */
    private fun handleRecommendItemClicked(p1: Any?): Any {
        val text = p1 as String

        val activity = this.activity
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity)
        if (UrlUtils.isUrl(text)) {
            openWebPage(activity, text)

            // Here performSearch receives the current input text from the view model, not the
            // clicked text.
            val query = (activity.getViewModel() as SearchViewModel).queryText.value
            activity.performSearch(query, true)
        } else {
            // 构建搜索地址
            val searchUrl = SearchEngines.buildBingSearchUrl(text)
            openWebPage(activity, searchUrl, isSearch = true)

            val query = (activity.getViewModel() as SearchViewModel).queryText.value
            activity.performSearch(query, true)
        }
        return Unit
    }

    /**
     * 打开点击的文本，并以输入框内容执行搜索
     */
    private fun handleHistoryItemClicked(p1: Any?): Any {
        val text = p1 as String

        val activity = this.activity
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity)
        if (UrlUtils.isUrl(text)) {
            openWebPage(activity, text)

            val query = (activity.getViewModel() as SearchViewModel).queryText.value
            // This follows the same path as the recommendation handler, except that performSearch
            // gets false as its second argument.
            activity.performSearch(query, false)
        } else {
            // 构建搜索地址
            val searchUrl = SearchEngines.buildBingSearchUrl(text)
            openWebPage(activity, searchUrl, isSearch = true)

            val query = (activity.getViewModel() as SearchViewModel).queryText.value
            activity.performSearch(query, false)
        }
        return Unit
    }
}
