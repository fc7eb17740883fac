package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an outer frame and an inner container frame; getRoot returns the outer one.
 */
public final class SplitContainerBinding implements ViewBinding {
  public final FrameLayout container;
  
  public final FrameLayout root;
  
  public SplitContainerBinding(FrameLayout root, FrameLayout container) {
    this.root = root;
    this.container = container;
  }
  
  @Override
  public final View getRoot() {
    return this.root;
  }
}
