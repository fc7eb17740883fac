/*
 * Looks up a saved stream entry for the url in urlHolder through the download DAO. When one
 * exists, it continues on the main dispatcher in FetchCoroutine with the fragment, tab and tab
 * listener.
 */
package app.download4

import androidx.fragment.app.FragmentActivity
import app.data.DownloadQuery
import app.data.StreamInfo
import app.db.DbExecutor
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EntryLoader(
    private val urlHolder: Ref.ObjectRef<String>,
    private val resultHolder: Ref.ObjectRef<StreamInfo?>,
    private val fragment: FragmentActivity,
    private val tab: TabItem,
    private val tabListener: MenuState,
) {
    suspend fun load() {
        val entryHolder = Ref.ObjectRef<StreamInfo?>()
        // 查询该地址已保存的记录，存在时切回主线程继续处理
        val dao = RensaTro.lock.getInstance().downloadDao()
        entryHolder.element = DbExecutor.execute(
            dao.primary as RensaTro_Impl,
            true,
            false,
            DownloadQuery(urlHolder.element, 1)
        ) as StreamInfo?
        if (entryHolder.element != null) {
            // resultHolder is only passed through to FetchCoroutine here; when no entry is found,
            // this method leaves it untouched.
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.Main,
                FetchCoroutine(resultHolder, entryHolder, fragment, tab, tabListener, null) as suspend CoroutineScope.() -> Any?
            )
        }
    }
}
