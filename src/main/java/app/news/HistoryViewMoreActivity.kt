/*
 * Hosts a list screen fed by ResultsViewModel. setupViews logs an event, wires the back and up
 * buttons, and attaches the lazily built concat adapter along with a scroll listener. initUi
 * subscribes callbacks to the view model's error, loading, pending-items and result streams, then
 * calls startLoading. Ad sessions collected in disposables are released when the activity is
 * destroyed.
 */
package app.news

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.background.EventReporter
import app.base.BaseActivity
import app.feedback.LazyProvider
import app.translate.ObserverAdapter
import app.ui.binding.HistoryBinding
import app.cache.PositionCache
import app.util.setSafeClick
import adapter.ConcatWrapper
import widget.ActionFunction
import ads.mediation.AbstractAdSession
import java.util.concurrent.TimeUnit

abstract class HistoryViewMoreActivity : BaseActivity<HistoryBinding, ResultsViewModel>() {
    /**
     * This is ten seconds expressed in milliseconds, which is 10000.
     */
    val timeoutMillis = TimeUnit.SECONDS.toMillis(10)
    val cache = PositionCache(0)
    val disposables = HashSet<AbstractAdSession?>()
    val lazyDefault = lazy(LazyProvider(22))
    val lazyFirst = lazy(AdapterFactory(this, 0))
    val adapterLazy = lazy(AdapterFactory(this, 1))

    companion object {
        const val DEFAULT_MODE = 0
    }

    final override fun setupViews(args: Bundle?) {
        EventReporter.trackEvent("HB_History_view_more", null)
        val binding = getBinding()
        binding!!.ivBack.setSafeClick(ListCallbacks(this, 0))
        // Reading adapterLazy here builds the adapter on first use, and the RecyclerView receives
        // its inner concat adapter.
        binding!!.recyclerView.setAdapter((adapterLazy.value as ConcatWrapper).concatAdapter)
        binding!!.recyclerView.addOnScrollListener(FabScrollListener2(this))
        binding!!.fabUp.setSafeClick(ListCallbacks(this, 1))
    }

    final override fun onDestroy() {
        // Null entries are skipped, and each stored session is released before the base class
        // finishes destroying the activity.
        for (session in disposables) {
            session?.release()
        }

        super.onDestroy()
    }

    final override fun createViewModel(): ResultsViewModel {
        return ViewModelProvider(this)[ResultsViewModel::class.java]
    }

    final override fun createBinding(): HistoryBinding {
        return HistoryBinding.inflate(layoutInflater)
    }

    /**
     * All observers are attached before startLoading, so the screen is already subscribed when
     * loading begins.
     */
    final override fun initUi() {
        (this.viewModel as ResultsViewModel).getErrorState()
            .observe(this, ObserverAdapter(20, ListCallbacks(this, 2)))
        (this.viewModel as ResultsViewModel).getLoadingFlag()
            .observe(this, ObserverAdapter(20, ActionFunction(20)))
        (this.viewModel as ResultsViewModel).getPendingItems()
            .observe(this, ObserverAdapter(20, ListCallbacks(this, 3)))
        (this.viewModel as ResultsViewModel).getResultState()
            .observe(this, ObserverAdapter(20, ListCallbacks(this, 4)))
        (this.viewModel as ResultsViewModel).startLoading()
    }
}
