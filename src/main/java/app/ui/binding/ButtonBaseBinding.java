/*
 * Holds the views of a button layout as public final fields that callers read directly: a button,
 * its content layout, left and right images, left and right texts and an overlay. The class is
 * abstract and declares no variables or update logic, so it only groups the views a subclass gets
 * from the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class ButtonBaseBinding extends u_2 {
   public static final int DEFAULT_ID = 0;
   public final Button button;
   public final ConstraintLayout layout;
   public final AppCompatImageView imageLeft;
   public final AppCompatImageView imageRight;
   public final TextView textLeft;
   public final TextView textRight;
   public final View viewOverlay;

   /**
    * Stores each argument as given, without null checks.
    */
   public ButtonBaseBinding(DataBindingComponent bindingComponent, View root, Button actionButton, ConstraintLayout contentLayout, AppCompatImageView leftImage, AppCompatImageView rightImage, TextView leftText, TextView rightText, View overlay) {
      super(root, 0, bindingComponent);
      this.button = actionButton;
      this.layout = contentLayout;
      this.imageLeft = leftImage;
      this.imageRight = rightImage;
      this.textLeft = leftText;
      this.textRight = rightText;
      this.viewOverlay = overlay;
   }
}
