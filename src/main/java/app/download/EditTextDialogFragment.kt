/*
 * A bottom-sheet dialog that edits one line of text and passes the trimmed result to a callback
 * supplied by the caller. The caller sets the starting text and callback through setEditData, and
 * bindViews later reads them. The buttons, text watcher and key listener are adapter objects that
 * reach back into this fragment through requireBinding. The soft keyboard is requested when the
 * views bind and hidden again when the dialog is dismissed.
 */
package app.download

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.base.DefaultViewModel
import app.ui.binding.InputFormBinding
import app.util.showKeyBoard
import app.util.ViewUtils.click
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tools.web.hi.browser.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditTextDialogFragment : BaseDialogFragment<InputFormBinding, DefaultViewModel>() {
    /**
     * Empty text disables confirm and skips the select-and-focus step in bindViews.
     */
    var editText = ""
    /**
     * ViewClickAdapter kind 0 calls this with the trimmed input, and its return value is ignored.
     */
    var onConfirm: ((String) -> Any?)? = null
    /**
     * Throws while binding is null, so the adapters may only call this while the view exists.
     */
    fun requireBinding() = binding!! as InputFormBinding

    override fun createViewModel() = ViewModelProvider(this).get(DefaultViewModel::class.java)

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = InputFormBinding.inflate(inflater)

    override fun initObservers() {
        requireBinding().confirmButton.click(ViewClickAdapter(this, 0))
        requireBinding().cancelButton.click(ViewClickAdapter(this, 1))
        requireBinding().contentBar.setOnClickListener(BrowserClickListener(0))
        requireBinding().searchBar.click(ViewClickAdapter(this, 2))
        requireBinding().searchInput.addTextChangedListener(TextWatcherAdapter(this, 0))
        requireBinding().clearButton.click(ViewClickAdapter(this, 3))
        // A back press while the keyboard is open closes only the keyboard; see
        // KeyboardDismissListener.
        dialog?.setOnKeyListener(KeyboardDismissListener(this))
    }

    override fun bindViews() {
        val b = TextUtils.isEmpty(editText)
        requireBinding().confirmButton.isEnabled = !b
        requireBinding().searchInput.setText(editText)
        if (!b) {
            requireBinding().searchInput.selectAll()
            // Focus is requested after 300 ms and skipped if the fragment has been detached by
            // then. The coroutine belongs to lifecycleScope, so it is cancelled when the fragment
            // is destroyed.
            lifecycleScope.launch {
                delay(300L)
                if (isDetached) {
                    return@launch
                }
                requireBinding().searchInput.requestFocus()
            }
        }
        // The keyboard is requested whether or not there is initial text.
        showKeyBoard(requireBinding().searchInput.context, requireBinding().searchInput)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val context = requireBinding().searchInput.context
        val etEdit = requireBinding().searchInput
        // Any failure while hiding the keyboard is only printed, so super.onDismiss still runs.
        try {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).let {
                etEdit.requestFocus()
                it.hideSoftInputFromWindow(etEdit.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val bg = (view?.parent as? View)?.also {
            it.setBackgroundResource(R.color.nfo_background_dialog_color)
        }
        // bg!! throws if the view has no View parent. State 3 is
        // BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather than peeking.
        val i = BottomSheetBehavior.from(bg!!)
        i.setState(3)
    }

    /**
     * Must be called before bindViews runs, because that is the only place editText is read.
     */
    fun setEditData(editStr: String, onConfirm: (String) -> Any?) {
        editText = editStr
        this.onConfirm = onConfirm
    }
}
