/*
 * Holds a dialog panel's title, list, footer button and divider views, with a private Panel
 * subclass that inflate returns. Panel reads its views from a five-slot array and hands them to
 * the abstract constructor. It keeps one boolean as its dirty state: E sets it, w clears it and C
 * reports it, while H and O accept no field changes or variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindingcore.DataBindingComponent;
import bindingcore.ViewBinding;

public abstract class RecyclerPanelBinding3 extends ViewBinding {
    public static final int NO_FLAGS = 0;

    public final TextView titleView;
    public final RecyclerView list;
    public final TextView footerView;
    public final View divider;

    /**
     * Inflates the report list dialog's layout (title, list, report button, divider), the panel of
     * the report and option dialogs.
     */
    public static RecyclerPanelBinding3 inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must place the
        // returned root in a hierarchy.
        return new Panel(inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_report_list, null, false));
    }

    /** The report button under the list ([footerView]). */
    public TextView getTvReport() {
        return this.footerView;
    }

    public RecyclerPanelBinding3(DataBindingComponent component, View root, TextView titleView, RecyclerView list, TextView footerView, View divider) {
        super(root, 0, component);
        this.titleView = titleView;
        this.list = list;
        this.footerView = footerView;
        this.divider = divider;
    }

    /** The panel over its layout; it binds no variables, so a pass is due only after invalidation. */
    private static final class Panel extends RecyclerPanelBinding3 {
        private boolean dirty;

        Panel(View root) {
            // The array from G, built with five slots and ScrollListBinding's id table, is read by
            // index in the next constructor.
            this(root, G(root, 5, null, ScrollListBinding.viewIds));
        }

        private Panel(View root, Object[] views) {
            // Slot 1 holds the divider but goes last in the argument list, while slots 2 to 4
            // supply the title, the list and the footer in order.
            super(null, root, (TextView) views[2], (RecyclerView) views[3], (TextView) views[4], (View) views[1]);
            root.setTag(null);
            N(root);
            // Calling E last sets the dirty flag only after every view field has been assigned.
            E();
        }

        @Override
        public boolean C() {
            synchronized (this) {
                return dirty;
            }
        }

        @Override
        public void E() {
            synchronized (this) {
                dirty = true;
            }
            J();
        }

        @Override
        public boolean H(int localFieldId, int fieldId, Object object) {
            return false;
        }

        @Override
        public boolean O(int variableId, Object value) {
            return false;
        }

        @Override
        public void w() {
            synchronized (this) {
                // Reset under the same lock C reads, so C never sees a flag half-way through a
                // pass.
                dirty = false;
            }
        }
    }
}
