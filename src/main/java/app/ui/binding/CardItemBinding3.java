/*
 * Binds the card item layout. Each required child view is checked before the binding is built, and
 * a missing one fails with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding3
  implements ViewBinding
{
  public final ShapeableImageView image;
  
  public final FrameLayout root;
  
  public final TextView subtitleText;
  
  public final TextView titleText;
  
  public CardItemBinding3(FrameLayout root, ShapeableImageView image, TextView titleText, TextView subtitleText) {
    this.root = root;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  
  public static CardItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflates against parent without attaching, so parent only supplies layout parameters. Six
    // views are looked up in a fixed order. The two cards and the linear layout are only checked
    // for presence and are not kept in the binding.
    View view = inflater.inflate(com.tools.web.hi.browser.R.layout.view_card_item, parent, false);
    // Id of the view being looked up, reported if it is missing.
    int missingId = 2131362673;
    CardView firstCard = (CardView)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362673);
    if (firstCard != null) {
      // Each step sets missingId before its lookup, so when a lookup returns null, missingId is
      // that view's id. For example, if the first card is found and the second is not, the
      // exception names the resource of 2131362674.
      missingId = 2131362674;
      CardView secondCard = (CardView)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362674);
      if (secondCard != null) {
        missingId = 2131363254;
        ShapeableImageView shapeableImageView = (ShapeableImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363254);
        if (shapeableImageView != null) {
          missingId = 2131363354;
          LinearLayout linearLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363354);
          if (linearLayout != null) {
            missingId = 2131364207;
            TextView title = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364207);
            if (title != null) {
              missingId = 2131364374;
              TextView subtitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364374);
              if (subtitle != null)
                return new CardItemBinding3((FrameLayout)view, shapeableImageView, title, subtitle); 
            } 
          } 
        } 
      } 
    } 
    // Reached only when some lookup returned null; otherwise the innermost branch has already
    // returned the binding.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  public final View getRoot() {
    return this.root;
  }
}
