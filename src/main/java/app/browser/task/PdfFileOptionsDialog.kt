/*
 * Shows the name, date, size and path of one file and offers share, rename and delete rows. The
 * caller sets entity, onRename and onCancel on the dialog. initObservers reads entity once to fill
 * the fields, and bindViews attaches a FileOptionClickListener with kind 0, 1 or 2 to each row.
 */
package app.browser.task

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.ui.binding.StatsBindingBase
import app.data.MediaItem
import app.util.DateUtils
import format.ByteFormatter
import app.util.ViewUtils
import com.tools.web.hi.browser.R

class PdfFileOptionsDialog : BaseDialogFragment<StatsBindingBase, DefaultViewModel>() {

    var entity: MediaItem? = null
    var onRename: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StatsBindingBase {
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_pdf_file_detail, container, false) as StatsBindingBase
    }

    override fun initObservers() {
        // If entity is unset, the four value views keep their layout defaults.
        val entity = entity ?: return
        // The date comes from heightPx, formatted the same way as in PdfFileItem, so the list row
        // and this dialog show matching text.
        val date = com.blankj.utilcode.util.TimeUtils.millis2String(entity.heightPx, DateUtils.formatter("MM/dd/yyyy"))
        val formattedSize = ByteFormatter.format(entity.size)
        val filePath = entity.path
        binding!!.secondValueView.text = entity.fileName
        binding!!.firstValueView.text = date
        binding!!.fourthValueView.text = formattedSize
        binding!!.thirdValueView.text = filePath
    }

    override fun bindViews() {
        val shareLayout = binding!!.llShare
        ViewUtils.setOnClick(shareLayout, FileOptionClickListener(this, 0))

        val renameLayout = binding!!.llRename
        ViewUtils.setOnClick(renameLayout, FileOptionClickListener(this, 1))

        // Kind 2 falls to the listener's default branch, so the delete row runs onCancel and then
        // dismisses.
        val deleteLayout = binding!!.llDelete
        ViewUtils.setOnClick(deleteLayout, FileOptionClickListener(this, 2))
    }
}
