/*
 * Binds the single-action dialog layout by holding its button and two text views. Its inflate
 * methods hand the layout to DataBindingUtil, which builds the binding object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class ActionRowBinding extends u_2 {
  public static final int DEFAULT_ID = 0;
  
  public final Button actionButton;
  
  public final TextView primaryText;
  
  public final TextView secondaryText;
  
  public ActionRowBinding(DataBindingComponent bindingComponent, View view, Button actionButton, TextView primaryText, TextView secondaryText) {
    // The three views come from the caller. The root view and binding component go to the
    // superclass, with 0 as the middle argument.
    super(view, 0, bindingComponent);
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

    /** The action button under the name the sheet's callers read (btnConfirm). */
    public final Button getBtnConfirm() {
        return actionButton;
    }

    /** Inflates dialog_common_single and binds it. */
    public static ActionRowBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent and false, so the root is returned unattached and the caller must add
        // it to a view group itself.
        return inflate(inflater, null, false);
    }

    public static ActionRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_common_single, parent, attachToParent);
    }
}
