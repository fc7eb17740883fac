package app.translate

import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import app.camera.TranslateFinishCallback
import app.data.DownloadListQuery
import app.media3.ProgressListener
import app.page.load.ExoVideoViewHolder
import app.page.load.WebVideoViewHolder
import app.timer.ActivityTimer
import app.web.DownloadGuideHelper
import callbacks.DismissListener
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import app.ui.binding.SearchPanelBindingBase

/**
 * One listener for several callbacks; kind picks what each does with target:
 * - 0: the soft keyboard of a TransActivity closed, so its input gives up focus.
 * - 9: the same for the search field of a SearchActivity.
 * - 5, 6: playback progress of an ExoVideoViewHolder (5) or WebVideoViewHolder (6) moves its seek bar.
 * - 26: the download guide dialog of a DownloadGuideHelper was dismissed.
 * - 28: a text recognition succeeded; the result goes to the DownloadListQuery.
 * - 29: a text recognition failed; the TranslateFinishCallback is told with no results.
 * Other kinds ignore the callbacks. A target of the wrong type throws ClassCastException.
 */
class WindowInsetsListener(@JvmField val target: Any?, @JvmField val kind: Int) :
    KeyboardUtils.OnSoftInputChangedListener,
    ProgressListener,
    DismissListener,
    OnSuccessListener<Any?>,
    OnFailureListener {

    override fun onSoftInputChanged(height: Int) {
        if (kind == 0 && height <= 0) {
            TransActivity.getBinding(target as TransActivity).input.clearFocus()
        } else if (kind == 9 && height <= 0) {
            ((target as SearchActivity).binding as SearchPanelBindingBase).searchInput.clearFocus()
        }
    }

    override fun onProgress(progress: Long, max: Long) {
        val seekBar: SeekBar = when (kind) {
            5 -> (target as ExoVideoViewHolder).getBinding().mSeekBar
            6 -> (target as WebVideoViewHolder).getBinding().mSeekBar
            else -> return
        }
        seekBar.max = max.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
        seekBar.progress = progress.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }

    override fun onDismissed(dialog: DialogFragment) {
        if (kind == 26) {
            (target as DownloadGuideHelper).dialog = null
            ActivityTimer.active = false
        }
    }

    override fun onSuccess(result: Any?) {
        if (kind == 28) {
            (target as DownloadListQuery).invoke(result as Any)
        }
    }

    override fun onFailure(e: Exception) {
        if (kind == 29) {
            (target as TranslateFinishCallback).invoke(false, ArrayList<Any?>(), emptyList<Any?>())
        }
    }
}
