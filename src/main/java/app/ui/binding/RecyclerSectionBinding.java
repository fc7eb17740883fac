/*
 * Holds a RecyclerView and a divider view, both final and set once in the constructor, and builds
 * the binding through DataBindingUtil from a fixed layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSectionBinding extends G0.u_2 {
   public static final int DEFAULT_FLAG;
   public final RecyclerView recyclerItems;
   public final View viewDivider;

   static {
      DEFAULT_FLAG = 0;
   }

   public RecyclerSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView recyclerItems, View viewDivider) {
      super(root, 0, bindingComponent);
      this.recyclerItems = recyclerItems;
      this.viewDivider = viewDivider;
   }

    /** Inflates dialog_search_engine_select and binds it. */
    public static RecyclerSectionBinding inflate(android.view.LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static RecyclerSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to RecyclerSectionBinding here, so the layout's generated
        // binding must extend it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_search_engine_select, parent, attachToParent);
    }
}
