/*
 * Same flow as ReportFragment on a ListSectionBinding layout: checkable rows from
 * SelectableItemAdapter and a report button that hands the selection set to
 * callbacks.onReportSubmit. items and callbacks are lateinit and must be set before bindViews, or
 * reading them throws; no background change is posted on start.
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
import app.ui.binding.ListSectionBinding
import app.util.setOnClick

 class ReportMenuFragment : BaseDialogFragment<ListSectionBinding, DefaultViewModel>() {

    var title: String? = null
    lateinit var items: ArrayList<MenuItem2>
    lateinit var callbacks: DatabaseQuery

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return ListSectionBinding.inflate(inflater)
    }

    override fun initObservers() {
    }

    override fun bindViews() {
        (binding!! as ListSectionBinding).textTitle.text = title

        val adapter = SelectableItemAdapter(items)
        (binding!! as ListSectionBinding).recyclerItems.adapter = adapter
        (binding!! as ListSectionBinding).recyclerItems.itemAnimator = null

        (binding!! as ListSectionBinding).tvReport.visibility = View.VISIBLE
        (binding!! as ListSectionBinding).tvReport.setOnClick {
            // Passes the adapter's live set, empty if nothing was checked.
            callbacks.onReportSubmit(adapter.selectedItems)
        }
    }

}
