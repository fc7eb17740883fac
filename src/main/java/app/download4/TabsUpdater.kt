/*
 * Passes a given tab list straight to prepareAndShowCopyright, without the expanded-tab filtering
 * or the first-run disclaimer.
 */
package app.download4

import androidx.fragment.app.FragmentActivity

class TabsUpdater(
    private val viewModel: DownloadViewModel,
    private val fragment: FragmentActivity,
    private val tabs: ArrayList<TabItem>
) {
    suspend fun run() {
        viewModel.prepareAndShowCopyright(fragment, tabs)
    }
}
