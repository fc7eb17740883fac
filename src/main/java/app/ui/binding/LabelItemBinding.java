package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain holder of two views. The root is fixed at construction and getRoot always returns it.
 */
public final class LabelItemBinding implements androidx.viewbinding.ViewBinding {

  public final RelativeLayout rootLayout;

  public final TextView labelView;

  public LabelItemBinding(RelativeLayout root, TextView label) {
    this.rootLayout = root;
    this.labelView = label;
  }

  @Override
  public final View getRoot() {
    return this.rootLayout;
  }
}
