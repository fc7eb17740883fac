/*
 * Base for the activity_init_first layout. It holds final references to its onboarding views,
 * including a ViewPager2 and a page indicator, plus a mutable InitFirstStateHolder slot. Static
 * factories inflate the layout through DataBindingUtil, and IntroBinding extends the class to fill
 * the views from the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import app.launch.InitFirstStateHolder;
import me.relex.circleindicator.CircleIndicator3;

public abstract class OnboardingBinding extends G0.u_2 {

    /**
     * Assigned in the static block, so it is not a compile-time constant.
     */
    public static final int INDEX;

    public InitFirstStateHolder mViewModel;

    public final Button nextButton;

    public final CircleIndicator3 indicatorView;

    public final AppCompatTextView titleView;

    public final TextView subtitleView;

    public final ViewPager2 pager;

    static {
        INDEX = 0;
    }

    public OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Button nextButton, CircleIndicator3 indicatorView, AppCompatTextView titleView,
                             TextView subtitleView, ViewPager2 pager) {
        super(root, 0, bindingComponent);
        this.nextButton = nextButton;
        this.indicatorView = indicatorView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.pager = pager;
    }

    /** Inflates activity_init_first and binds it. */
    public static OnboardingBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is unattached and the caller must place
        // it.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the inflated root is added to parent, which then must be
     * non-null.
     */
    public static OnboardingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_init_first, parent, attachToParent);
    }
}
