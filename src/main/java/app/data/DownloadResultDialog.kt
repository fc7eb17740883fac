package app.data

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.dialog.ResultFragment
import app.download.DownloadHelper

/**
 * Shows the download result dialog for [fileName] (saved from [url]) over [activity], which must
 * be a FragmentActivity. (Beside DownloadHelper, which builds without the dialogs.)
 */
fun DownloadHelper.showFileOptionsDialog(url: String?, fileName: String?, activity: Activity) {
    val dialog = ResultFragment()
    dialog.title = url
    dialog.message = fileName
    dialog.showSafely((activity as FragmentActivity).supportFragmentManager)
}
