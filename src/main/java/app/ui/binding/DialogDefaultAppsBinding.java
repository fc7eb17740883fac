/*
 * Binds dialog_default_apps by plain view binding: the LinearLayout root, a second layout, a
 * submit button and a text for answering later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of dialog_default_apps.xml, bound by id. */
public final class DialogDefaultAppsBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout llAll;
  public final Button btnSubmit;
  public final TextView tvLater;

  private DialogDefaultAppsBinding(LinearLayout rootView, LinearLayout llAll, Button btnSubmit, TextView tvLater) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.btnSubmit = btnSubmit;
    this.tvLater = tvLater;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogDefaultAppsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDefaultAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When asked to attach, the inflater attaches the layout itself and then returns the parent
    // rather than the inflated layout.
    View view = inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_default_apps, parent, attachToParent);
    // So when attached, the new layout is taken as the parent's last child, the one just added;
    // otherwise the returned view is the layout itself.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
  }

  public static DialogDefaultAppsBinding bind(View view) {
    // Views are found without checks, so an absent id gives a null field, and a root that is not a
    // LinearLayout throws a ClassCastException.
    return new DialogDefaultAppsBinding((LinearLayout) view,
        view.findViewById(com.tools.web.hi.browser.R.id.llAll),
        view.findViewById(com.tools.web.hi.browser.R.id.btnSubmit),
        view.findViewById(com.tools.web.hi.browser.R.id.tvLater));
  }
}
