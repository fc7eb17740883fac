/*
 * Names two text views, a RecyclerView and a divider view that a concrete binding fills, and gives
 * a factory that inflates the dialog_report_list layout and wraps it in ScrollListBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSectionBinding extends G0.u_2 {
   public static final int DEFAULT_FLAG;
   public final TextView textTitle;
   public final RecyclerView recyclerItems;
   public final TextView textEmpty;
   public final View viewDivider;

   static {
      DEFAULT_FLAG = 0;
   }

   /** Inflates the report list dialog's layout (title, list, report button, divider). */
   public static ListSectionBinding inflate(LayoutInflater inflater) {
      // The layout is inflated with no parent and attachToParent false, so the root stays detached
      // and its own layout params are not resolved against a parent. ScrollListBinding then reads
      // the views from that root.
      return new ScrollListBinding(inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_report_list, null, false));
   }

   /** The report button under the list ([textEmpty]). */
   public TextView getTvReport() {
      return this.textEmpty;
   }

   public ListSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView textTitle, RecyclerView recyclerItems, TextView textEmpty, View viewDivider) {
      super(root, 0, bindingComponent);
      this.textTitle = textTitle;
      this.recyclerItems = recyclerItems;
      this.textEmpty = textEmpty;
      this.viewDivider = viewDivider;
   }
}
