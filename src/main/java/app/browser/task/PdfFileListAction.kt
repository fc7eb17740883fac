/*
 * Forwards one bound callback to the list view model, chosen by kind. Kinds 0 to 3 pass on a
 * search flag, the query text, the select-mode flag or a nullable selected count. Kind 4 opens the
 * popup menu at a view.
 */
package app.browser.task

import android.view.View

class PdfFileListAction(
    private val owner: PdfListViewModel,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> owner.onSearchChanged(value as Boolean
            )
            1 -> owner.onSearchQueryChanged(value as String
            )
            2 -> owner.onSelectModeChanged(value as Boolean
            )
            3 -> owner.onSelectedCountChanged(value as Int?
            )
            4 -> {
                owner.showPopupMenu(value as View)
                Unit
            }
            else -> {
                // This cast only checks the type; the value is otherwise unused.
                value as Boolean
                owner.refreshAllFilesAccess()
                owner.loadFiles()
                Unit
            }
        }
    }
}
