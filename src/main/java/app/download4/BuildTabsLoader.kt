/*
 * Turns each ProgressInfo into a TabItem numbered by its order, syncs the entity's status and
 * progress from the first matching download record, and posts the derived row values. Built tabs
 * are appended to the caller's resultTabs list, and the entities are changed in place. Once every
 * entity is handled, a RefreshCoroutine runs on the main dispatcher with that same list.
 */
package app.download4

import app.browser.ads.CategoryMap
import app.query.StatementUtil
import app.media.ProgressInfo
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildTabsLoader(
    private val entities: List<ProgressInfo>,
    private val resultTabs: ArrayList<TabItem>,
    private val viewModel: DownloadViewModel,
) {
    suspend fun build() {

        var index = 0
        for (entity in entities) {

            val position = index
            index++
            val tab = TabItem(
                viewModel,
                position,

                entity
            )


            val dao = RensaTro.lock.getInstance().downloadDao()

            val type = entity.type ?: ""
            val url = entity.url ?: ""
            val records = StatementUtil.findRecords(dao, type, url)
            // Only the first record is used; with no record, status and progress are reset to 0.
            if (records.isNotEmpty()) {
                val record = records[0]

                entity.status = record.retryLimit
                entity.progress = record.position

                tab.progress().postValue(record.position.toFloat())

            } else {
                entity.status =0
                entity.progress =0
                tab.progress().postValue(0f)
            }
            // Only the tab at position 0 can show the sibling flag, and only while its status is 4
            // or 0.
            if (position == 0) {
                tab.hasSiblings.postValue(
                    entity.status == 4 || entity.status == 0)
            } else {
                tab.hasSiblings.postValue(false)
            }
            tab.expanded.postValue(entity.status == 4 || entity.status == 0)
            // The row shows the stored status, read after the tab was made.
            tab.status.postValue(entity.status)
            tab.fileName().postValue(entity.url ?: "Default")
            var displayUrl = entity.url ?: ""
            var domain: String? = null
            // The short name is the url up to its first dot, so "video.example" gives "video"; a
            // url with no dot is shown whole, and a null url becomes "Default".
            val dotIndex: Int = displayUrl.indexOf(".")

            domain = if (dotIndex == -1) {
                entity.url
            } else {
                entity.url?.substring(0,dotIndex)
            }
            tab.displayName().postValue( domain ?: "Default")
            var title: String? = null
            val storedTitle: String? = entity.title
            // A null or empty stored title falls back to the CategoryMap name for the entity's
            // type.
            title = if (storedTitle != null && storedTitle.isNotEmpty()) {
                entity.title
            } else {
                CategoryMap.names[entity.type]
            }
            tab.titleText().postValue(tab.formatTitle(title))

            val list = entity.children
            if (list != null) {
                tab.loadChildren(list)
            }

            resultTabs.add(tab)
        }
        // The refresh runs only after every tab has been added to resultTabs, so it sees the
        // complete list.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, RefreshCoroutine(viewModel, resultTabs, null) as suspend CoroutineScope.() -> Any?)
    }
}
