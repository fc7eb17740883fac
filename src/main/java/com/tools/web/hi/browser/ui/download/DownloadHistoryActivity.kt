/*
 * Shows the download history screen: the activity inflates the header list binding, gets a
 * CardViewModel scoped to itself, and asks that view model to show the history when the UI is
 * initialised.
 */
package com.tools.web.hi.browser.ui.download

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.binding.HeaderListBinding as ActivityDownloadHistoryBinding
import app.download4.CardViewModel

class DownloadHistoryActivity : BaseActivity<ActivityDownloadHistoryBinding, CardViewModel>() {
    override fun setupViews(savedInstanceState: Bundle?) {
    }

    /**
     * ViewModelProvider(this) gives back the same instance across configuration changes, so
     * history state survives rotation.
     */
    override fun createViewModel(): CardViewModel =
        ViewModelProvider(this)[CardViewModel::class.java]

    override fun createBinding(): ActivityDownloadHistoryBinding =
        ActivityDownloadHistoryBinding.inflate(layoutInflater)

    override fun initUi() {
        viewModel.showDownloadHistory()
    }
}
