/*
 * Binds the tab switcher layout to a TabListViewModel. The static inflate builds the views and
 * takes nine of them from a ten-slot array. It wraps them in an anonymous subclass that uses one
 * boolean instead of dirty bits. Setting the model, a change in observed slot 0 or invalidateAll
 * sets that flag. executeBindings clears it and reapplies the list adapter, the two mode labels'
 * selected state and the click listeners. With no model set, a pass clears the flag and changes no
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingComponent;
import app.binding.BoundLayout;
import za.TabListViewModel;

public abstract class ThumbnailCardBinding extends BoundLayout {
    // variables
    public TabListViewModel viewModel;

    public final FrameLayout frameTop;
    public final FrameLayout frameBottom;
    public final AppCompatImageView iconView;
    public final AppCompatImageView thumbView;
    public final AppCompatImageView closeIcon;
    public final LinearLayout footerLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView itemsList;
    public static final int layoutId = 0;

    public ThumbnailCardBinding(BindingComponent bindingComponent,
                                View view,
                                FrameLayout frameTop,
                                FrameLayout frameBottom,
                                AppCompatImageView iconView,
                                AppCompatImageView thumbView,
                                AppCompatImageView closeIcon,
                                LinearLayout footerLayout,
                                TextView titleView,
                                TextView subtitleView,
                                RecyclerView itemsList) {
        // Passes 2 to BoundLayout; executeBindings below registers only slot 0.
        super(view, 2, bindingComponent);
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.itemsList = itemsList;
    }

    /** Inflates activity_switch, the tab switcher's layout, with its tagged views. */
    public static ThumbnailCardBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.tools.web.hi.browser.R.layout.activity_switch, null, false);
        // With a null id map, indexes 1 to 9 are cast to the constructor's views in order; index 0
        // is not passed on.
        Object[] b = mapBindings(root, 10, null, null);
        ThumbnailCardBinding binding = new ThumbnailCardBinding(null, root, (FrameLayout) b[1], (FrameLayout) b[2],
                (AppCompatImageView) b[3], (AppCompatImageView) b[4], (AppCompatImageView) b[5], (LinearLayout) b[6],
                (TextView) b[7], (TextView) b[8], (RecyclerView) b[9]) {
            // Starts true, so the first pass binds even before any variable is set.
            private boolean dirty = true;

            @Override
            public boolean hasPendingBindings() {
                return dirty;
            }

            @Override
            public void invalidateAll() {
                dirty = true;
                requestRebind();
            }

            /** Variable 1 is the tab list's model. */
            @Override
            public boolean setVariable(int variableId, Object value) {
                if (variableId != 1) {
                    return false;
                }
                viewModel = (TabListViewModel) value;
                dirty = true;
                requestRebind();
                return true;
            }

            /** The mode shown (slot 0) changed. */
            @Override
            protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
                // Marks the binding dirty and reports a change for any slot and field id.
                dirty = true;
                return true;
            }

            /**
             * The list shows the model's rows in the layouts its item binding picks; the mode labels
             * show which tabs are listed. Each view runs the command the screen has set when it is
             * tapped: the labels the header's two, the bar new tab (onItemClick), take the mode
             * shown (onItemSelect) and back to the page (onItemClose).
             */
            @Override
            protected void executeBindings() {
                dirty = false;
                TabListViewModel model = viewModel;
                if (model != null) {
                    focus.RecyclerBindingAdapter.setAdapter(itemsList, model.getBinding(), model.getItems(),
                            null, null, null, null, null, null, null, null);
                    // Re-registered on each pass so that a new model's selection mode is the one
                    // watched; a change to it reruns this method and updates the two labels.
                    updateRegistration(0, model.getSelectionMode());
                    // Boolean.TRUE.equals makes a null or FALSE value select the title label; only
                    // TRUE selects the subtitle label instead.
                    boolean privateShown = Boolean.TRUE.equals(model.getSelectionMode().getValue());
                    titleView.setSelected(!privateShown);
                    subtitleView.setSelected(privateShown);
                    za.ApplicationState commands = model.getCallbacks();
                    // Each listener looks up its command only when tapped, so it runs whatever
                    // command the callbacks object holds at that moment. All listeners are
                    // replaced on every pass.
                    titleView.setOnClickListener(v -> focus.ViewBindingAdapter.run(commands.getOnFirstAction(), v));
                    subtitleView.setOnClickListener(v -> focus.ViewBindingAdapter.run(commands.getOnSecondAction(), v));
                    iconView.setOnClickListener(v -> focus.ViewBindingAdapter.run(commands.getOnItemClick(), v));
                    thumbView.setOnClickListener(v -> focus.ViewBindingAdapter.run(commands.getOnItemSelect(), v));
                    closeIcon.setOnClickListener(v -> focus.ViewBindingAdapter.run(commands.getOnItemClose(), v));
                }
            }
        };
        // Tags the root with this binding before returning it; no view is bound until a pass runs.
        binding.setRootTag(root);
        return binding;
    }
}
