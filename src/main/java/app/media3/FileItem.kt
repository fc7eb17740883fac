package app.media3

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.BaseViewModel
import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import app.data.StreamInfo
import app.download.model.TimedStringSetting
import bus.EventBus
import app.media3.PlaylistAdapter.Companion.formatDuration as formatTime
import app.translate.ObserverDispatcher
import app.widget.ObservableValue
import app.feed.PageListViewModel as HomeVM
import kotlinx.coroutines.launch

/**
 * List item bound to one StreamInfo. The parent view model decides how the item is opened.
 */
class FileItem(
    var parent: BaseViewModel,
    var position: Int,
    var entity: StreamInfo,
    var highlighted: Boolean = true,
): BaseViewModel() {

    /**
     * Holds formatTime of entity.timeoutMs. updateProgress rewrites both together so they stay in
     * step.
     */
    val sizeText = ObservableValue(
        formatTime(entity.timeoutMs)
    )
    val actions = ItemActions(this)

    /** The key of this row's stored records: the file's path. */
    val docId: String
        get() = entity.fallbackText

    fun openFile(view: View) {
        val p = this.parent
        // Only a HomeVM parent goes through openLink. Any other parent opens fallbackText as a
        // file path with an empty Bundle.
        if (p is HomeVM) {
            p.openLink(view.context, entity)
        } else {
            AppHelper.openFilePath(view.context, entity.fallbackText, Bundle())
        }
    }


    fun onViewRecycled(view: View) {}


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // The observer is registered once, on ON_CREATE, with source as its owner.
        if (event == Lifecycle.Event.ON_CREATE) {
            // Refresh this item whenever a TimedStringSetting event is posted
            EventBus.get<TimedStringSetting>(
                TimedStringSetting::class.java.name
            ).observe(source, ObserverDispatcher(this, 13))
        }
    }

    companion object {
        @JvmStatic
        fun updateProgress(item: FileItem, setting: TimedStringSetting) {
            // Settings for other files are ignored. The match is on fallbackText.
            if (setting.text != item.entity.fallbackText) {
                return
            }
            // The shown text and entity.timeoutMs are updated before the task is launched, so
            // EntityUpdateTask sees the new value.
            val timestamp = setting.timestamp
            item.sizeText.k(formatTime(timestamp))
            item.entity.timeoutMs = timestamp
            ToastHelper.appScope.launch { EntityUpdateTask(item)() }
        }

    }
}
