package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.web.hi.browser.R;

/** The binding of activity_pdf_file: the PDF list screen's views, found by their ids. */
public class ActivityPdfFileBinding extends databinding.PdfListBinding {

    public long dirtyFlags;

    /** The screen's model (variable 1): its rows go to the list. */
    public app.browser.task.PdfListViewModel mViewModel;

    public ActivityPdfFileBinding(View root) {
        super(root,
            (SwipeRefreshLayout) root.findViewById(R.id.pdf_swipe_refresh),
            (RecyclerView) root.findViewById(R.id.pdf_list),
            root.findViewById(R.id.pdf_banner_line),
            (FrameLayout) root.findViewById(R.id.pdf_banner_container));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        mViewModel = (app.browser.task.PdfListViewModel) value;
        invalidateAll();
        return true;
    }

    /** The model's pendingRefresh (slot 0) changed: the spinner follows it. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        app.browser.task.PdfListViewModel viewModel = mViewModel;
        // The pull-to-refresh spinner shows while a load the model marks as pending runs.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.pendingRefresh : null);
        swipeRefresh.setRefreshing(viewModel != null && Boolean.TRUE.equals(viewModel.pendingRefresh.getValue()));
        if (viewModel != null && (dirty & 1L) != 0L) {
            // The adapter observes the rows itself; ad rows get their holder from the model's factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(list, (me.tatarka.bindingcollectionadapter2.ItemBinding) viewModel.itemBinding,
                    (java.util.List) viewModel.pdfFiles, null, null, viewModel.viewHolderFactory, null);
        }
    }
}
