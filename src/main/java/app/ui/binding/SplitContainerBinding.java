/*
 * Binds the news-list spacer layout: a root FrameLayout with one required child, container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SplitContainerBinding implements ViewBinding {
  public final FrameLayout container;
  
  public final FrameLayout root;
  
  public SplitContainerBinding(FrameLayout root, FrameLayout container) {
    this.root = root;
    this.container = container;
  }
  
  /** The spacer row of the news lists: ItemBinder sizes and colours [container]. */
  public static SplitContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(com.tools.web.hi.browser.R.layout.item_news_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FrameLayout container = root.findViewById(com.tools.web.hi.browser.R.id.container);
    // A missing container stops inflation with its resource name in the message. The root must
    // also be a FrameLayout or the cast below throws.
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(com.tools.web.hi.browser.R.id.container));
    }
    return new SplitContainerBinding((FrameLayout) root, container);
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
