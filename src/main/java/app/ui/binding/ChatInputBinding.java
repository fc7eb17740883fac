/*
 * Abstract data-binding holder for activity_main. It keeps final references that a subclass passes
 * in: two frames, a header RelativeLayout, a ConstraintLayout, two divider views, a nested
 * SettingsPanelBinding and a ViewStubProxy. The getters expose some of these under other names.
 * The inflate methods hand the layout to DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import databind.BindingComponent;
import databind.BindingLayout;
import androidx.databinding.ViewStubProxy;

public abstract class ChatInputBinding extends BindingLayout {

    public static final int DEFAULT_VALUE;

    public final View bottomDivider;

    public final FrameLayout frameFooter;

    public final RelativeLayout frameHeader;

    public final FrameLayout frameContainer;

    public final SettingsPanelBinding headerBinding;

    public final ViewStubProxy imageFooter;

    public final ConstraintLayout mode;

    public final View topDivider;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are not stored in their declared order. The first View argument is the root, view2
     * becomes topDivider, view3 becomes bottomDivider, and the last FrameLayout becomes
     * frameContainer.
     */
    public ChatInputBinding(BindingComponent bindingComponent, View view, SettingsPanelBinding settingsPanelBinding, ConstraintLayout constraintLayout, View view2, RelativeLayout relativeLayout, FrameLayout frameLayout, View view3, ViewStubProxy dataCollectionState, FrameLayout frameLayout2) {
        super(view, 0, bindingComponent);
        this.headerBinding = settingsPanelBinding;
        this.mode = constraintLayout;
        this.topDivider = view2;
        this.frameHeader = relativeLayout;
        this.frameFooter = frameLayout;
        this.bottomDivider = view3;
        this.imageFooter = dataCollectionState;
        this.frameContainer = frameLayout2;
    }

    // The main screen's names for the views above.
    public final SettingsPanelBinding getBottomBar() { return headerBinding; }

    public final FrameLayout getFragmentContainer() { return frameContainer; }

    /**
     * Returns frameFooter, the first FrameLayout argument of the constructor.
     */
    public final FrameLayout getFlBanner() { return frameFooter; }

    /**
     * Returns bottomDivider, the third View argument of the constructor.
     */
    public final View getVBannerLine() { return bottomDivider; }

    /**
     * Returns the stub proxy that the constructor received as dataCollectionState.
     */
    public final ViewStubProxy getOverlayStub() { return imageFooter; }

    /** Inflates activity_main and binds it. */
    public static ChatInputBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates unattached; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    public static ChatInputBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_main, parent, attachToParent);
    }
}
