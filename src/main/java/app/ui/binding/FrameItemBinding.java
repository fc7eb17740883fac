/*
 * View-binding holder for view_frame_item. inflate creates the layout without attaching it, looks
 * up one required FrameLayout by ID, and returns both views. If the lookup yields null, it throws
 * a NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import viewbind.RootBinding;
import app.util.ViewFinder;

public final class FrameItemBinding implements RootBinding {

    public final FrameLayout rootView;

    public final FrameLayout frame;

    public FrameItemBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.frame = frameLayout2;
    }

    public static FrameItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Always inflated with attachToRoot false, so the caller must add the root view to a
        // parent.
        View viewInflate = layoutInflater.inflate(com.tools.web.hi.browser.R.layout.view_frame_item, viewGroup, false);
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findRequiredView(2131362829, viewInflate);
        // A null lookup result falls through to the exception, whose message carries the resource
        // name of the ID.
        if (frameLayout != null) {
            return new FrameItemBinding((FrameLayout) viewInflate, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131362829)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
