/*
 * Routes a view click to FileItem: id 0 opens the file, and any other id calls onViewRecycled.
 */
package app.media3

import android.view.View

class ViewClickHandler(
    val fileItem: FileItem,
    val actionId: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (actionId) {
            0 -> fileItem.openFile(view)
            else -> fileItem.onViewRecycled(view)
        }
    }
}
