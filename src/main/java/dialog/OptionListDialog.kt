package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import bridge.MenuOption

/** A titled list of options; choosing one closes the list and reports its index. */
class OptionListDialog : DialogFragment() {
    var title: String? = null
    var options: List<MenuOption> = emptyList()
    var onClick: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the list has lost its caller's title, options and handler: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(options.map { it.text }.toTypedArray()) { _, which -> onClick?.invoke(which) }
            .create()

    fun show(manager: FragmentManager) {
        if (!manager.isStateSaved) show(manager, "OptionListDialog")
    }
}
