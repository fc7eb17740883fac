/*
 * Base binding for the dialog_quit_notify layout, holding its two text views and divider. Its
 * inflate methods go through DataBindingUtil, which builds the concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class SummaryItemBinding extends u_2 {
  public static final int DEFAULT_ID = 0;
  
  public final View divider;
  
  public final TextView primaryText;
  
  public final TextView secondaryText;
  
  public SummaryItemBinding(DataBindingComponent bindingComponent, View root, TextView primaryText, TextView secondaryText, View divider) {
    super(root, 0, bindingComponent);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.divider = divider;
  }

    /** Inflates dialog_quit_notify and binds it. */
    public static SummaryItemBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent and false, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    public static SummaryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_quit_notify, parent, attachToParent);
    }
}
