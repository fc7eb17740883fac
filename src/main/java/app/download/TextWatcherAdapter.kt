/*
 * Adapts TextWatcher to two uses, chosen by kind. Kind 0 keeps the edit dialog's confirm and clear
 * buttons in step with whether the input holds non-blank text. Any other kind forwards each text
 * change to a Disposable's onChange.
 */
package app.download

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.binding.Disposable

class TextWatcherAdapter(val target: Any?, val kind: Int) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        when (kind) {
            0 -> {
                val self = target as EditTextDialogFragment
                // The text is trimmed, so whitespace-only input counts as empty: "  " disables
                // confirm and hides clear.
                if (!TextUtils.isEmpty(self.requireBinding().searchInput.text.trim())) {
                    self.requireBinding().confirmButton.isEnabled = true
                    self.requireBinding().clearButton.visibility = View.VISIBLE
                } else {
                    self.requireBinding().confirmButton.isEnabled = false
                    self.requireBinding().clearButton.visibility = View.GONE
                }
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (kind) {
            0 -> {
            }
            else -> {
                (target as Disposable?)?.onChange()
            }
        }
    }
}
