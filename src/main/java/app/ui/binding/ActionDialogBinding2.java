/*
 * Holds the views of a layout with two buttons, two ConstraintLayouts, a frame, an image view and
 * two text views, for a concrete subclass on G0.u_2 to fill. The constructor passes root, 0 and
 * the component to the base, then stores each view once in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ActionDialogBinding2 extends G0.u_2 {
   public static final int DEFAULT_FLAG;
   public final Button positiveButton;
   public final Button negativeButton;
   public final ConstraintLayout layoutButtons;
   public final ConstraintLayout layoutContent;
   public final FrameLayout frameContainer;
   public final AppCompatImageView imageClose;
   public final TextView textTitle;
   public final TextView textMessage;

   static {
      DEFAULT_FLAG = 0;
   }

   /**
    * OptionsDialogBinding fills these from its view array, for example views[8] as positiveButton
    * and views[20] as negativeButton. Two Buttons or two TextViews given in swapped order still
    * compile but bind the wrong view.
    */
   public ActionDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Button positiveButton, Button negativeButton, ConstraintLayout layoutButtons, ConstraintLayout layoutContent, FrameLayout frameContainer, AppCompatImageView imageClose, TextView textTitle, TextView textMessage) {
      super(root, 0, bindingComponent);
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.layoutButtons = layoutButtons;
      this.layoutContent = layoutContent;
      this.frameContainer = frameContainer;
      this.imageClose = imageClose;
      this.textTitle = textTitle;
      this.textMessage = textMessage;
   }
}
