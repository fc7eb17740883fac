/*
 * Dialog listing the registered themes in a RecyclerView through ItemAdapter, with the current
 * theme's row checked. bindViews looks up the current entry by ThemeKey.current(), finds its index
 * among the entries' values, hands that index to the adapter as selectedPosition and then submits
 * a copy of those values.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.sniff.MultiActionListener
import app.ui.binding.RecyclerPanelBinding2
import theme.ThemeRegistry
import theme.ThemeKey

class ItemListFragment : BaseDialogFragment<RecyclerPanelBinding2,DefaultViewModel>() {

    var items: MultiActionListener? = null
    var selectedIndex = -1

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecyclerPanelBinding2 {
        return RecyclerPanelBinding2.inflate(inflater)
    }

    override fun initObservers() {
        // Nothing to observe
    }

    override fun bindViews() {
        val themes = ThemeRegistry.entries
        val current = themes[ThemeKey.current()]

        val listBinding = binding
        val adapter = ItemAdapter(this)
        val colors = themes.values

        // The index follows the values' iteration order, the same order submitted below; with no
        // matching key selectedIndex keeps its prior value, which is -1 on first bind.
        colors.forEachIndexed { index, color ->
            if (current?.key == color.key) {
                selectedIndex = index
            }
        }
        adapter.selectedPosition = selectedIndex
        adapter.submitList(ArrayList(colors))
        listBinding.recyclerView.adapter = adapter
    }

}
