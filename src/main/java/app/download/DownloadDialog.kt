package app.download

import androidx.fragment.app.FragmentActivity

/**
 * Asks before downloading [m3u8Type] (the address) under the name [downloadUrl], which the user
 * may change; confirming starts the download. [fileSize] and [dirSize] are the sizes known
 * beforehand (0 when none); [isRepair] tells that the name was mended from the page's.
 */
fun DownloadHelper.showDownloadDialog(
    downloadDir: FragmentActivity, downloadUrl: String, m3u8Type: String, fileSize: Long, dirSize: Long, isRepair: Boolean,
) {
    val dialog = EditTextDialogFragment()
    dialog.setEditData(downloadUrl) { name -> startDownloadWithDefaults(downloadDir, name, m3u8Type) }
    dialog.show(downloadDir.supportFragmentManager, "download")
}
