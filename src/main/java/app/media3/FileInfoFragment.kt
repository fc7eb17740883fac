/*
 * Shows a details dialog for one file: name, path, date, size, and either media duration and
 * resolution or image resolution. The caller sets path, label and the optional fields before the
 * view is bound; initObservers reads them and fills the binding. Media files are handed to
 * ThumbnailLoader in the app scope, which reaches the binding through getBinding and posts its
 * results through InfoPanelUpdater.
 */
package app.media3

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.DefaultViewModel
import app.filetype.SupportedExtensions
import app.browser.ads.ToastHelper
import files.FileUtils
import format.ByteFormatter
import app.ui.binding.AdListItem
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref.ObjectRef

class FileInfoFragment : BaseDialogFragment<AdListItem, DefaultViewModel>() {

    @JvmField
    var file: File? = null
    /**
     * When set, ThumbnailLoader looks up the m3u8 record by this path's parent folder instead of
     * the shown file's folder.
     */
    @JvmField
    var overridePath: String? = null
    @JvmField
    var hideSize: Boolean = false
    /**
     * 0 means unknown, and the date line then uses the file's own last-modified time.
     */
    @JvmField
    var modifiedTime: Long = 0L
    @JvmField
    var path: String = ""
    /**
     * Shown as the name and used for both extension checks, so a label without the real extension
     * changes how the file is treated.
     */
    @JvmField
    var label: String = ""

    override fun createViewModel(): DefaultViewModel {
        val viewModelStore = this.viewModelStore
        val defaultViewModelProviderFactory = this.defaultViewModelProviderFactory
        val defaultViewModelCreationExtras = this.defaultViewModelCreationExtras
        val provider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = DefaultViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Builds the same key that ViewModelProvider uses by default, so this returns the instance
        // shared with any default lookup of this class in the same store.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
    }

    override fun bindViews() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdListItem {
        val c: AdListItem = AdListItem.inflate(inflater, container, false)
        return c
    }

    override fun initObservers() {
        val file = File(this.path)
        this.file = file
        // If the file is missing, nothing is bound and the layout keeps its defaults.
        if (file.exists()) {
            if (this.hideSize) {
                this.binding!!.pathLayout.visibility = View.GONE
            } else {
                this.binding!!.pathText.setText(file.path)
            }

            this.binding!!.nameText.setText(this.label)
            if (this.modifiedTime == 0L) {
                val binding = this.binding!!
                val lastModified = file.lastModified()
                val pattern = SimpleDateFormat("yyyy/M/d a hh:mm", Locale.getDefault())
                binding.dateText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(lastModified, pattern))
            } else {
                val binding = this.binding!!
                val time = this.modifiedTime
                val pattern = SimpleDateFormat("yyyy/M/d a hh:mm", Locale.getDefault())
                binding.dateText.setText(com.blankj.utilcode.util.TimeUtils.millis2String(time, pattern))
            }

            // Held in a ref so that the launched ThumbnailLoader reads the same File.
            val nameFile = ObjectRef<File>()
            nameFile.element = File(this.label)
            val ext = nameFile.element.extension

            // An m3u8 playlist is sized by everything in its parent folder, not by the small
            // playlist file itself.
            if (ext.lowercase(Locale.ROOT) != "m3u8") {
                this.binding!!.sizeText.setText(ByteFormatter.formatSize(file.length()))
            } else {
                this.binding!!.sizeText.setText(ByteFormatter.formatSize(FileUtils.getDirectorySize(file.parent)))
            }

            // This lookup lowercases the extension, like the m3u8 check above.
            if (SupportedExtensions.extensions.contains(nameFile.element.extension.lowercase(Locale.ROOT))) {
                this.binding!!.durationLayout.visibility = View.VISIBLE
                ToastHelper.appScope.launch {
                    ThumbnailLoader(nameFile, this@FileInfoFragment, file).invoke()
                }
            } else {
                this.binding!!.durationLayout.visibility = View.GONE
                // Files with other extensions are tried as images; a null bitmap or any decode
                // exception hides the resolution row, and the bitmap is recycled once its size has
                // been read.
                try {
                    val bmp = BitmapFactory.decodeFile(file.absolutePath)
                    if (bmp == null) {
                        this.binding!!.resolutionLayout.visibility = View.GONE
                    } else {
                        this.binding!!.resolutionLayout.visibility = View.VISIBLE
                        val text = "${bmp.width}x${bmp.height}"
                        this.binding!!.resolutionText.setText(text)
                    }
                    bmp?.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                    this.binding!!.resolutionLayout.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getBinding(fragment: FileInfoFragment): AdListItem {
            return fragment.binding!!
        }
    }
}
