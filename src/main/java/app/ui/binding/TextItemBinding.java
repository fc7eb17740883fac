/*
 * Plain ViewBinding that keeps a root ConstraintLayout and an AppCompatTextView; getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextItemBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView textContent;

   public TextItemBinding(ConstraintLayout rootLayout, AppCompatImageView imageIcon, AppCompatTextView textContent) {
      this.rootLayout = rootLayout;
      this.textContent = textContent;
   }

   @Override
   public final View getRoot() {
      // Returns the layout given as the first constructor argument.
      return this.rootLayout;
   }
}
