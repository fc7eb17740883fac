/*
 * View binding for a RelativeLayout row holding one TextView, created by the static inflate
 * helper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

  /** Inflates label_item and binds its text. */
  public static LabelItemBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the detached layout root itself.
    View view = inflater.inflate(com.tools.web.hi.browser.R.layout.label_item, null, false);
    TextView label = view.findViewById(com.tools.web.hi.browser.R.id.labelView);
    // The cast requires the layout root to be a RelativeLayout and otherwise throws
    // ClassCastException.
    return new LabelItemBinding((RelativeLayout) view, label);
  }
}
