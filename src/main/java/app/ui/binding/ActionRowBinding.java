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
  
  /**
   * The two TextView parameters share a type. Passing them swapped compiles but puts the primary
   * and secondary text in the wrong views.
   */
  public ActionRowBinding(DataBindingComponent bindingComponent, View view, Button actionButton, TextView primaryText, TextView secondaryText) {
    super(view, 0, bindingComponent);
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
