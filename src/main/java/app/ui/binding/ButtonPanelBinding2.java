package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the panel's views as passed in. None is checked for null, and getRoot returns the outer
 * frame.
 */
public final class ButtonPanelBinding2
  implements ViewBinding
{
  public final Button negativeButton;
  
  public final Button positiveButton;
  
  public final FrameLayout root;
  
  public final TextView messageText;
  
  public final TextView titleText;
  
  /**
   * Both buttons share a type, so swapped arguments still compile.
   */
  public ButtonPanelBinding2(FrameLayout root, Button positiveButton, Button negativeButton, TextView titleText, TextView messageText) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }
  
  @Override
  public final View getRoot() {
    return this.root;
  }
}
