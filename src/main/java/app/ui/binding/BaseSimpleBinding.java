/*
 * Minimal abstract binding that stores one FrameLayout root and forwards root, 0 and the component
 * to G0.u_2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseSimpleBinding extends G0.u_2
{
  public final FrameLayout frameRoot;

  public BaseSimpleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frameRoot)
  {
    super(root, 0, bindingComponent);
    this.frameRoot = frameRoot;
  }
}
