/*
 * Holds the create-folder form state; DispatchLambda kind 0 returns its title as the new folder's
 * name.
 */
package app.bookmark

import app.base.BaseViewModel
import app.widget.ObservableValue

class BookmarkFormViewModel : BaseViewModel() {
    val flag = ObservableValue<Boolean>(false)
    val title: ObservableValue<String> = ObservableValue("")
    val folderData = BaseFolderState()
}
