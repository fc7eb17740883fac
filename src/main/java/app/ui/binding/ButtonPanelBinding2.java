/*
 * Binds the two-button dialog layout by looking up its root, two buttons and two text views once
 * at inflation and keeping them as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding2
  implements ViewBinding
{
  public final Button btnCancel;
  
  public final Button btnConfirm;
  
  public final FrameLayout root;
  
  public final TextView messageText;
  
  public final TextView titleText;
  
  public ButtonPanelBinding2(FrameLayout root, Button btnConfirm, Button btnCancel, TextView titleText, TextView messageText) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.titleText = titleText;
    this.messageText = messageText;
  }
  
  /** Inflates dialog_two_button and binds its views. */
  public static ButtonPanelBinding2 inflate(android.view.LayoutInflater inflater) {
    // Inflating with no parent means the layout root's own layout parameters take effect only once
    // it is added to a container.
    View view = inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_two_button, null, false);
    // The root must be a FrameLayout or the cast throws. The findViewById results are not checked,
    // so a missing id leaves that field null.
    return new ButtonPanelBinding2((FrameLayout) view, view.findViewById(com.tools.web.hi.browser.R.id.btnConfirm),
        view.findViewById(com.tools.web.hi.browser.R.id.btnCancel), view.findViewById(com.tools.web.hi.browser.R.id.titleText),
        view.findViewById(com.tools.web.hi.browser.R.id.messageText));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
