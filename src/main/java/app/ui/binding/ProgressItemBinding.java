package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a progress bar and its ConstraintLayout root. Both fields are final, so getRoot always
 * returns the same view.
 */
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
}
