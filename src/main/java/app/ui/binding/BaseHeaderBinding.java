/*
 * Abstract header binding that keeps the root RelativeLayout, a title text and a divider as final
 * fields, forwards root, 1 and the component to G0.u_2, and leaves a LoginViewModel slot for
 * callers to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import login.LoginViewModel;

public abstract class BaseHeaderBinding extends G0.u_2
{
  public static final int VIEW_FLAG_DEFAULT = 0;

  public final RelativeLayout rootLayout;

  public final TextView titleView;

  public final View dividerView;

  public LoginViewModel viewModelHolder;

  public BaseHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout, TextView titleView, View dividerView)
  {
    super(root, 1, bindingComponent);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }
}
