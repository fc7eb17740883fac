/*
 * Fetches the home page navigation with an empty JSON body, turns the reply into two lists of row
 * states, and hands them to InitState on the main thread. Each entry of the reply's websiteObjects
 * becomes a header row followed by one row per website. Each entry of categoryObjects becomes a
 * tab state. Every tab shares the view model's timeData and the closing count row shares
 * countData, so later writes to those values reach the rows. A failed request only prints its
 * stack trace, while a reply with a nonzero code still yields a list holding just the count row.
 */
package app.ui

import app.base.BaseViewModel
import app.browser.ads.NavigationManager
import app.data.remote.RequestHelper
import app.ext.dp
import app.util.SizeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

internal class LoadWebStoreCoroutine(
    private val viewModel: WebStoreViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // runCatching stops a network or parsing failure from escaping the coroutine; such a
            // failure ends the load without building or handing over any list.
            val result =
                runCatching { RequestHelper.getService().fetchHomePageNavigation(RequestHelper.createEmptyJsonBody()) }
            result.exceptionOrNull()?.printStackTrace()
            result.getOrNull()?.let { response ->
                val stateList = java.util.ArrayList<BaseViewModel>()
                val categoryList = java.util.ArrayList<BaseViewModel>()
                if (response.code == 0 && response.data != null) {
                    response.data?.let { data ->
                        val categories = data.websiteObjects
                        val websites = data.categoryObjects
                        if (categories != null && websites != null) {
                            categories.forEach { category ->
                                stateList.add(
                                    CategoryItemState(category.id ?: 0L, category.name ?: "")
                                        .apply {
                                            // The header's icon comes from the categoryObjects
                                            // entry with the same id; if several match, the last
                                            // one wins, and with no match iconUrl is not assigned
                                            // here.
                                            websites.forEach {
                                                if (it.id == category.id) {
                                                    iconUrl = it.icon ?: ""
                                                }
                                            }
                                        },
                                )
                                category.websites?.forEachIndexed { index2, website ->
                                    val itemState = ItemState(this, website)

                                    // The first two websites under every header start selected.
                                    if (index2 < 2) {
                                        itemState.selected = true
                                    }
                                    // The checked state shows whether NavigationManager already
                                    // holds the website's URL at load time.
                                    if (NavigationManager.containsUrl(itemState.item.url)) {
                                        itemState.checkedState.value = true
                                    } else {
                                        itemState.checkedState.value = false
                                    }
                                    stateList.add(itemState)
                                }
                            }
                            // The first entry's id seeds timeData, and every tab gets that same
                            // timeData object as its durationState.
                            websites.forEachIndexed { index, website ->
                                if (index == 0) timeData.value = website.id ?: 0L
                                categoryList.add(
                                    CategoryState(
                                        this,
                                        index,
                                        website.id ?: 0L,
                                        website.name ?: "",
                                        website.icon,
                                    ).apply {
                                        durationState = this@with.timeData
                                    },
                                )
                            }
                        }
                    }
                }
                stateList.add(
                    CountState().apply {
                        countState = this@with.countData
                    },
                )
                // num ends as the index of the last header, or -1 when there is none.
                var num = -1
                for (i in stateList.indices.reversed()) {
                    if (stateList[i] is CategoryItemState) {
                        num = i
                        break
                    }
                }
                // Rows of two items after the last category header, used to size the footer.
                val lineCount = ceil((stateList.size - num - 2) / 2f).toInt()
                // Without a provider the available height is taken as 0.
                val itemHeight = itemHeightProvider?.invoke() ?: 0
                // countData becomes the available height minus the rows' height from
                // SizeUtils.limitHeight, converted from dp; the count row reads it through
                // countState.
                countData.value = itemHeight - SizeUtils.limitHeight(lineCount, 1, 10, lineCount * 44 + 60).dp.toInt()
                // The built lists are handed to InitState on the main thread.
                withContext(Dispatchers.Main, InitState(this, categoryList, stateList)::invoke)
            }
        }
    }
}
