/*
 * Dialog listing items as checkable rows, with a report button that hands the adapter's selection
 * set to callbacks.onReportSubmit. items and callbacks are lateinit and must be set before
 * bindViews runs, or reading them throws; a null title leaves the heading empty.
 */
package app.report.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.data.DatabaseQuery
import app.model.MenuItem2
import app.ui.binding.RecyclerPanelBinding3
import app.util.setOnClick

 class ReportFragment : BaseDialogFragment<RecyclerPanelBinding3, DefaultViewModel>() {

    var title: String? = null
    lateinit var items: ArrayList<MenuItem2>
    lateinit var callbacks: DatabaseQuery

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return RecyclerPanelBinding3.inflate(inflater)
    }

    override fun initObservers() {
    }

    override fun bindViews() {
        (binding!! as RecyclerPanelBinding3).titleView.text = title

        val adapter = MenuItemAdapter(items)
        (binding!! as RecyclerPanelBinding3).list.adapter = adapter
        (binding!! as RecyclerPanelBinding3).list.itemAnimator = null

        (binding!! as RecyclerPanelBinding3).tvReport.visibility = View.VISIBLE
        (binding!! as RecyclerPanelBinding3).tvReport.setOnClick {
            // Passes the adapter's live set, which is empty if nothing was checked.
            callbacks.onReportSubmit(adapter.selectedItems)
        }
    }

    override fun onStart() {
        super.onStart()
        view?.let {
            // Type 0 sets the parent's card background.
            it.post(ViewActionRunnable(it, 0))
        }
    }

}
