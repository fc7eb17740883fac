/*
 * Builds the history screen's binding from a layout root, checking that the back icon, list,
 * scroll-up button and search field all exist before the constructor runs. Construction also hooks
 * the search field's text changes to a dispatch handler tied to this binding, so every instance,
 * however it is created, forwards edits. The view model arrives only through setVariable, and no
 * binding expressions run, so storing it updates no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.tools.web.hi.browser.R;
import app.media3.DispatchHandler;
import app.text.TextBindingAdapter;
import history.HistoryViewModel;

/**
 * The binding of history: the views of the layout by their ids, and the screen's view model, whose
 * search keyword the search field's edits go to (DispatchHandler kind 21).
 */
public class HistoryBinding extends G0.u_2 {

    public final AppCompatImageView ivBack;
    public final RecyclerView recyclerView;
    public final View fabUp;
    public final EditText searchInput;
    /**
     * Null until setVariable receives a HistoryViewModel for variable 1.
     */
    public HistoryViewModel viewModel;

    public HistoryBinding(View root, AppCompatImageView ivBack, RecyclerView recyclerView, View fabUp, EditText searchInput) {
        super(root, 0, null);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.fabUp = fabUp;
        this.searchInput = searchInput;
        setRootTag(root);
        // The text listener is attached inside the constructor, so it is already in place when
        // bind returns the binding to any caller.
        DispatchHandler searchChanged = new DispatchHandler(this, 21);
        TextBindingAdapter.setTextListener(searchInput, searchChanged::onChange);
    }

    public static HistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true needs a non-null parent; the root is added only after inflation,
     * with the parent used for its layout params.
     */
    public static HistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static HistoryBinding bind(View root) {
        // Lookups run in this order, and the first missing view stops bind: a layout without fabUp
        // throws naming fabUp even though ivBack and recyclerView were found.
        AppCompatImageView ivBack = root.findViewById(R.id.ivBack);
        if (ivBack == null) {
            throw missing(root, R.id.ivBack);
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw missing(root, R.id.recyclerView);
        }
        View fabUp = root.findViewById(R.id.fabUp);
        if (fabUp == null) {
            throw missing(root, R.id.fabUp);
        }
        EditText searchInput = root.findViewById(R.id.searchInput);
        if (searchInput == null) {
            throw missing(root, R.id.searchInput);
        }
        return new HistoryBinding(root, ivBack, recyclerView, fabUp, searchInput);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused with false. For id 1 the result is true whatever the
        // value's type, so passing another model returns true yet leaves viewModel as it was.
        if (variableId != 1) {
            return false;
        }
        // The today-in-history list (HistoryViewMoreActivity) shares this layout with its ResultsViewModel.
        if (value instanceof HistoryViewModel) viewModel = (HistoryViewModel) value;
        return true;
    }
}
