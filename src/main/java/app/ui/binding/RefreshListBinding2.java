/*
 * Binds a refreshable list screen: an abstract holder of its six views, and a nested Views class
 * that finds them by id in activity_file_category and binds a PlaylistViewModel to them.
 * setVariable() stores the view model and asks for a rebind. executeBindings() then hands its
 * items and item binding to the list's adapter and mirrors its loading flag on the refresh layout.
 * A dirty flag, set by invalidation and field changes and cleared at the start of each pass, backs
 * hasPendingBindings().
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media3.PlaylistViewModel;
import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class RefreshListBinding2 extends u_2 {
    public static final int            sFlagList = 0;
    public final AppCompatImageView emptyIcon;
    public final AppCompatImageView errorIcon;
    public final RecyclerView            list;
    public final TextView               messageText;
    public PlaylistViewModel   mViewModel;
    public final SwipeRefreshLayout      refreshLayout;
    public final LinearLayout            stateContainer;

    public RefreshListBinding2(DataBindingComponent dataBindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        super(view, 6, dataBindingComponent);
        this.emptyIcon = appCompatImageView;
        this.errorIcon = appCompatImageView2;
        this.stateContainer = linearLayout;
        this.list = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.messageText = textView;
    }

    /** Inflates activity_file_category, the layout these views come from. */
    public static RefreshListBinding2 inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and not attached. The Views constructor looks each view up by id
        // and casts it, so a missing id leaves that field null.
        return new Views(inflater.inflate(com.tools.web.hi.browser.R.layout.activity_file_category, null, false));
    }

    /**
     * The views of activity_file_category found by their ids, bound to the screen's PlaylistViewModel
     * (variable 1): its rows go to the list through its item binding, and its loading flag to the
     * refresh spinner.
     */
    static final class Views extends RefreshListBinding2 {
        /**
         * Starts true, so a fresh binding reports pending work before its first pass.
         */
        private boolean dirty = true;

        Views(View root) {
            super(null, root,
                (AppCompatImageView) root.findViewById(com.tools.web.hi.browser.R.id.category_empty_icon),
                (AppCompatImageView) root.findViewById(com.tools.web.hi.browser.R.id.category_error_icon),
                (LinearLayout) root.findViewById(com.tools.web.hi.browser.R.id.category_state),
                (RecyclerView) root.findViewById(com.tools.web.hi.browser.R.id.category_list),
                (SwipeRefreshLayout) root.findViewById(com.tools.web.hi.browser.R.id.category_refresh),
                (TextView) root.findViewById(com.tools.web.hi.browser.R.id.category_message));
            setRootTag(root);
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty;
        }

        @Override
        public void invalidateAll() {
            dirty = true;
            requestRebind();
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            // Only variable id 1 is taken; the value is cast to PlaylistViewModel, so another type
            // throws ClassCastException.
            if (variableId != 1) {
                return false;
            }
            mViewModel = (PlaylistViewModel) value;
            invalidateAll();
            return true;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Marks the binding dirty for any field index and reports the change as handled.
            dirty = true;
            return true;
        }

        @Override
        protected void executeBindings() {
            // Cleared first, so a change that arrives during the pass marks the binding dirty
            // again for the next one.
            dirty = false;
            PlaylistViewModel viewModel = mViewModel;
            // With no view model the pass ends here, and the views keep their current state.
            if (viewModel == null) {
                return;
            }
            // The adapter observes the list itself; the loading flag is observed here.
            focus.RecyclerBindingAdapter.setAdapter(list, viewModel.getItemBinding(), viewModel.getItems(),
                    null, null, null, null, null, null, null, null);
            updateLiveDataRegistration(0, viewModel.getLoading());
            // Boolean.TRUE.equals treats a null loading value as false, so the spinner stays off
            // until the flag is explicitly true.
            app.launcher.ActivityLauncher.setRefreshing(refreshLayout, Boolean.TRUE.equals(viewModel.getLoading().getValue()));
        }
    }
}
