/*
 * View binding that pairs a ConstraintLayout root with one ProgressBar and is created through the
 * static inflate helper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressItemBinding implements androidx.viewbinding.ViewBinding {

  public final ProgressBar progressBar;

  public final ConstraintLayout rootLayout;

  public ProgressItemBinding(ConstraintLayout root, ProgressBar progress) {
    this.rootLayout = root;
    this.progressBar = progress;
  }

  @Override
  public final View getRoot() {
    return this.rootLayout;
  }

  /** Inflates progress_item and binds its bar. */
  public static ProgressItemBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the detached root, which the binding
    // keeps as its root.
    View view = inflater.inflate(com.tools.web.hi.browser.R.layout.progress_item, null, false);
    // findViewById returns null when the id is absent, so progressBar can end up null without any
    // error being raised here.
    ProgressBar progress = view.findViewById(com.tools.web.hi.browser.R.id.progressBar);
    return new ProgressItemBinding((ConstraintLayout) view, progress);
  }
}
