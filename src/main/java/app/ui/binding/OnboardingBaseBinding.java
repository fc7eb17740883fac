/*
 * Abstract holder for a pager screen with an action button, a circle page indicator, an image and
 * a ViewPager2. Subclasses fill viewModel and bind click commands from it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import app.download4.PagerViewModel;

public abstract class OnboardingBaseBinding extends G0.u_2 {
  /**
   * Equal to View.VISIBLE.
   */
  public static final int VISIBLE_STATE = (View.VISIBLE);

  public final Button actionButton;
  public final CircleIndicator3 pageIndicator;
  public final AppCompatImageView imageView;
  public final ViewPager2 viewPager;
  /**
   * Set by the subclass's O when variable id 1 arrives.
   */
  public PagerViewModel viewModel;

  public OnboardingBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button button, CircleIndicator3 indicator, AppCompatImageView image, ViewPager2 pager) {
    super(root, 0, bindingComponent);
    actionButton = button;
    pageIndicator = indicator;
    imageView = image;
    viewPager = pager;
  }
}
