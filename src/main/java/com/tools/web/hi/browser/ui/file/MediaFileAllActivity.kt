/*
 * Lists media files in a refreshable list and lets the user rename or move them. Every reload goes
 * through FileListLoader.loadByCategory with the stored sort value: the spinner on refreshLayout
 * is switched on first and switched off in the completion callback. Moves run MoveFileJob in
 * AppScope behind one shared LoadingDialog2. When a DownloadRecord or TimedStringSetting event
 * arrives, shouldAutoLoad is cleared and onResume stops reloading. onActivityResult resumes a move
 * with request code 1001, and handles the selected batch with 1000.
 */
package com.tools.web.hi.browser.ui.file

import app.data.MediaItem
import app.background.EventReporter
import bus.EventBus
import G0.u_2
import app.browser.ads.AppScope
import app.browser.ads.MmkvStore
import app.browser.ads.AppHelper
import app.util.OnClick as setOnClickCallback
import app.base.BaseActivity
import app.base.BaseViewModel
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.LoadingDialog2
import app.media3.FileListLoader
import app.media3.MediaFileAllCallback
import app.media3.MediaFileAdapter
import app.media3.MoveFileJob
import kotlinx.coroutines.launch
import app.popup.NaviPopupWindow
import app.download.model.DownloadRecord
import app.download.model.TimedStringSetting
import app.ui.binding.ListScreenBinding
import java.io.File

/**
 * The type arguments fix the binding and view model, which getBinding and the FileListLoader casts
 * rely on.
 */
class MediaFileAllActivity : BaseActivity<ListScreenBinding, FileListLoader>() {
    /**
     * A new dialog is created only when none is showing, so overlapping moves and the batch branch
     * share this one instance.
     */
    @JvmField
    var progressDialog: LoadingDialog2? = null
    /** The sort menu while it is open. */
    var popupWindow: NaviPopupWindow? = null
    /** The menu of one file while it is open. */
    var secondaryHelper: NaviPopupWindow? = null
    /** The square size, in pixels, thumbnails of the list are loaded at (56dp). */
    val thumbnailSizePx: Int by lazy { (56 * resources.displayMetrics.density).toInt() }
    /**
     * Starts true and is only ever set to false, by the two EventBus observers in setupViews.
     */
    var shouldAutoLoad = true
    var folderPopup: NaviPopupWindow? = null
    var playlistPopup: NaviPopupWindow? = null
    /**
     * The vertical drop-down offset for the title and subtitle popups: 66dp converted with the
     * system display metrics, e.g. 198 px at density 3.0.
     */
    val popupOffset = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        66f,
        Resources.getSystem().displayMetrics
    ).toInt()
    /**
     * Copied and then emptied when request code 1000 returns OK.
     */
    val selectedItems = ArrayList<MediaItem>()
    /**
     * Only the first element is used, on the 1001 retry.
     */
    val pendingMoveItems = ArrayList<MediaItem>()
    var pendingTargetPath: String? = null
    var pendingUri: Uri? = null

    /** The names the rename prompt uses for the pending move, retried on request code 1001. */
    val pendingItems get() = pendingMoveItems
    /**
     * Delegates to the pendingTargetPath property reference, so reading or writing either name
     * touches the same field.
     */
    var pendingFilePath by ::pendingTargetPath
    fun processFile(item: MediaItem, targetPath: String, askPermission: Boolean) = moveFile(item, targetPath, askPermission)

    override fun getBinding(): ListScreenBinding {
        // The !! throws if this is called before the base class has created viewBinding.
        return viewBinding!! as ListScreenBinding
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_player_page_AllVideos", null)
        getBinding().leftIcon.setOnClickCallback {
            finish()
        }
        // With the pull gesture disabled, the spinner only turns on from the right icon, onResume
        // or initUi.
        getBinding().refreshLayout.isEnabled = false
        getBinding().listView.apply {
            layoutManager = LinearLayoutManager(this@MediaFileAllActivity)
            adapter = MediaFileAdapter(this@MediaFileAllActivity)
        }
        getBinding().rightIcon.setOnClickCallback {
            // Falls back to sort value 1 when nothing has been stored under KEY_LAST_SORT_WAY.
            val lastSortVale = MmkvStore.getInt("KEY_LAST_SORT_WAY", 1)
            getBinding().refreshLayout.isRefreshing = true
            (getViewModel() as FileListLoader).loadByCategory(lastSortVale) {
                getBinding().refreshLayout.isRefreshing = false
            }
        }
        getBinding().titleText.setOnClickCallback {
            folderPopup?.showAsDropDown(getBinding().titleText, 0, popupOffset)
        }
        getBinding().subtitleText.setOnClickCallback {
            playlistPopup?.showAsDropDown(getBinding().subtitleText, 0, popupOffset)
        }
        // Any event of this type turns auto-reload off, whatever its payload.
        EventBus.get<DownloadRecord>(DownloadRecord::class.java.name).observe(this) {
            shouldAutoLoad = false
        }
        EventBus.get<TimedStringSetting>(TimedStringSetting::class.java.name).observe(this) {
            shouldAutoLoad = false
        }
    }

    /**
     * The job receives file and path in ObjectRef holders, and the dialog is dismissed only after
     * run returns.
     */
    fun moveFile(item: MediaItem, targetPath: String, askPermission: Boolean) {
        var file = File(item.path)
        var path = item.path
        val dialog = progressDialog
        if (dialog == null || !dialog.isShowing) {
            val newDialog = LoadingDialog2(this, 0)
            newDialog.show()
            progressDialog = newDialog
        }
        AppScope.launch {
            // The rename itself: the file takes the name [targetPath] in its folder, its records and row follow.
            MoveFileJob(kotlin.jvm.internal.Ref.ObjectRef<File>().also { it.element = file }, targetPath, askPermission, this@MediaFileAllActivity, kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = path }, item).run()
            file = File(targetPath, file.name)
            path = file.path
            // The dismissal is posted to the main thread, whatever dispatcher the coroutine runs
            // on.
            runOnUiThread { progressDialog?.dismiss() }
        }
    }

    /**
     * Results other than OK with codes 1000 and 1001 only stop the spinner; other request codes
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode != 1000) {
                // 1001: retry the single pending move once the user has confirmed
                if (requestCode == 1001) {
                    val targetPath = pendingTargetPath
                    val list = pendingMoveItems
                    // Nothing is retried when no item is pending or no target is set; the retry
                    // passes askPermission as false.
                    if (list.size > 0 && targetPath != null) {
                        moveFile(list[0], targetPath, false)
                    }
                }
            } else {
                // 1000: process every selected item in one batch
                var items = ArrayList(selectedItems)
                selectedItems.clear()
                var movedItems = ArrayList<MediaItem>()
                val dialog = progressDialog
                if (dialog == null || !dialog.isShowing) {
                    val newDialog = LoadingDialog2(this, 0)
                    newDialog.show()
                    progressDialog = newDialog
                }
                AppScope.launch {
                    movedItems = items
                    items = ArrayList()
                    runOnUiThread { progressDialog?.dismiss() }
                }
            }
        } else if (requestCode == 1000 || requestCode == 1001) {
            getBinding().refreshLayout.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (shouldAutoLoad) {
                // Reloads only when auto-load is on, the empty state is hidden and no load is
                // already running, so resumes don't stack loads.
                if (getBinding().emptyState.visibility == View.GONE) {
                    if (!getBinding().refreshLayout.isRefreshing) {
                        val lastSortVale = MmkvStore.getInt("KEY_LAST_SORT_WAY", 1)
                        getBinding().refreshLayout.isRefreshing = true
                        (getViewModel() as FileListLoader).loadByCategory(lastSortVale) {
                            getBinding().refreshLayout.isRefreshing = false
                        }
                    }
                }
            }
        } catch (_ : Exception) {
        }
    }

    override fun initUi() {
        // The load starts only from the granted callback of the storage permission request.
        AppHelper.requestStoragePermission(this, {
            // The granted callback starts the spinner and the load of the device's videos
            // (MediaFileAllCallback 4, the refresh job). The denied callback does nothing.
            getBinding().refreshLayout.isRefreshing = true
            MediaFileAllCallback(this, 4).invoke(it)
        }, {
        })
    }
    override fun createBinding(): u_2 = ListScreenBinding.inflate(layoutInflater)

    companion object {
        /** The screen's binding, for the jobs that update its list. */
        @JvmStatic
        fun viewBinding(activity: MediaFileAllActivity): ListScreenBinding = activity.getBinding()
    }
    /**
     * ViewModelProvider scopes the FileListLoader to this activity, so the same instance survives
     * configuration changes.
     */
    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(FileListLoader::class.java)
}
