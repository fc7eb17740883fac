/*
 * Dialog fragment that shows a row of six clickable views. Each view is wired to a
 * MediaTypeClickListener, which receives this fragment and that view's own index.
 */
package app.browser.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.DefaultViewModel
import app.sniff.MultiActionListener
import app.ui.binding.ButtonRowBindingBase

class SearchEngineSettingsFragment : BaseDialogFragment<ButtonRowBindingBase, DefaultViewModel>() {

    /**
     * Must be assigned before anything reads it, or the lateinit access throws
     * UninitializedPropertyAccessException; nothing in this class assigns it.
     */
    lateinit var factory: MultiActionListener

    /**
     * ViewModelProvider(this) scopes the DefaultViewModel to this fragment, so it survives
     * configuration changes.
     */
    override fun provideViewModel(): DefaultViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ButtonRowBindingBase {
        return ButtonRowBindingBase.inflate(inflater)
    }

    /**
     * Indexes run leftNavView 0, topBar 1, bottomBar 2, rightNavView 3, firstRow 4, centerFrame 5.
     */
    override fun bindViews() {
        binding.leftNavView.setOnClickListener(MediaTypeClickListener(self = this@SearchEngineSettingsFragment, mediaManager = 0))
        binding.topBar.setOnClickListener(MediaTypeClickListener(self = this@SearchEngineSettingsFragment, mediaManager = 1))
        binding.bottomBar.setOnClickListener(MediaTypeClickListener(self = this@SearchEngineSettingsFragment, mediaManager = 2))
        binding.rightNavView.setOnClickListener(MediaTypeClickListener(self = this@SearchEngineSettingsFragment, mediaManager = 3))
        binding.firstRow.setOnClickListener(MediaTypeClickListener(self = this@SearchEngineSettingsFragment, mediaManager = 4))
        binding.centerFrame.setOnClickListener(MediaTypeClickListener(self = this@SearchEngineSettingsFragment, mediaManager = 5))
    }

    /**
     * Left empty; this fragment does not read the view model.
     */
    override fun initObservers() {
    }
}
