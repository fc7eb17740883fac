package app.news

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FabRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Reads the list's layout manager, waits briefly and then runs the restore step on the main thread.
 */
class ScrollRestoreCoroutine(
    val index: Int,
    val activity: NewsActivity2,
    val adapter: ItemAdapter,
    val listener: AdListItem,
    val layout: FrameLayout
) {

    /**
     * The casts throw ClassCastException if the binding is not a FabRecyclerBinding or the layout
     * manager is not a LinearLayoutManager.
     */
    suspend fun run() {
        val layoutManager = ObjectRef<LinearLayoutManager>()

        layoutManager.element =
            (activity.binding as FabRecyclerBinding).recyclerView.layoutManager as LinearLayoutManager

        // Waits about one frame at 60 Hz before restoring.
        delay(16L)
        restoreScroll(layoutManager, index, adapter, activity, listener, layout)
    }

    private suspend fun restoreScroll(
        layoutManager: ObjectRef<LinearLayoutManager>,
        index: Int,
        adapter: ItemAdapter,
        activity: NewsActivity2,
        listener: AdListItem,
        layout: FrameLayout
    ) {
        // The restore step touches views, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            activity.restoreScroll(layoutManager, index, adapter, listener, layout)
        }
        // run stays suspended for about two more frames after the restore.
        delay(33L)
    }
}
