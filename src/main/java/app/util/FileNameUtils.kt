package app.util

import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.download.downloadStarter
import app.web.SourceType
import kotlinx.coroutines.launch

object FileNameUtils {
    /**
     * Starts downloading the file at [url] (an address already resolved to where it leads) from
     * the page screen [host], as a download the page offered; [size] is the size the server gave
     * (0 when unknown).
     */
    @JvmStatic
    fun handleRealUrl(host: BaseActivity<*, *>, url: String, size: Long) {
        host.lifecycleScope.launch { downloadStarter(url, host, SourceType.WEB, "", size) }
    }
}
