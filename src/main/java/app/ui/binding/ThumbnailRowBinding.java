/*
 * Holds the child views of a row in one of two forms, recorded in layoutKind: a LinearLayout root
 * with image and text children, or a RelativeLayout root with player-style controls. getRoot casts
 * the stored root back to the type of its form. bind looks up each required child of a
 * RelativeLayout root in a fixed order and builds the second form; it never builds the first form.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.DefaultTimeBar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import viewroot.RootBinding;
import app.util.ViewFinder;

public final class ThumbnailRowBinding implements RootBinding {
    // 0: LinearLayout root, 1: RelativeLayout root
    public final int layoutKind;
    public final ViewGroup root;
    public final AppCompatImageView icon1;
    public final AppCompatImageView thumbnail;
    /**
     * Typed as View because it is a ShapeableImageView in the first form and a DefaultTimeBar in
     * the second.
     */
    public final View timeBar;
    public final AppCompatImageView icon2;
    public final TextView title;
    public final TextView subtitle;
    /**
     * action1 and action2 are TextViews in the first form, and an image view and a Lottie
     * animation view in the second, hence the View type.
     */
    public final View action1;
    public final View action2;
    public final View footer;

    public ThumbnailRowBinding(LinearLayout root, AppCompatImageView icon1, ShapeableImageView thumbnail, ShapeableImageView timeBar, AppCompatImageView icon2, TextView title, TextView subtitle, TextView action1, TextView action2, View footer) {
        this.layoutKind = 0;
        this.root = root;
        this.icon1 = icon1;
        this.thumbnail = thumbnail;
        this.timeBar = timeBar;
        this.icon2 = icon2;
        this.title = title;
        this.subtitle = subtitle;
        this.action1 = action1;
        this.action2 = action2;
        this.footer = footer;
    }

    /**
     * Parameters follow bind's lookup order rather than field order, so the assignments below
     * reorder them.
     */
    public ThumbnailRowBinding(RelativeLayout root, TextView title, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView thumbnail, TextView subtitle, DefaultTimeBar timeBar, AppCompatImageView action1, LottieAnimationView action2, View footer) {
        this.layoutKind = 1;
        this.root = root;
        this.title = title;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.timeBar = timeBar;
        this.action1 = action1;
        this.action2 = action2;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        // Only 0 selects LinearLayout; any other value is treated as RelativeLayout, and the
        // constructors only ever set 0 or 1.
        switch (this.layoutKind) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }

    public static ThumbnailRowBinding bind(View root) {
        // id always holds the id of the view currently being looked up, so when a lookup returns
        // null, the exception below names that exact view.
        int id = com.tools.web.hi.browser.R.id.exo_duration;
        TextView title = (TextView) ViewFinder.findChildById(com.tools.web.hi.browser.R.id.exo_duration, root);
        if (title != null) {
            id = 2131362766;
            // Lookups run in order and stop at the first null; later views are never looked up
            // once an earlier one is missing.
            AppCompatImageView icon1 = (AppCompatImageView) ViewFinder.findChildById(2131362766, root);
            if (icon1 != null) {
                id = 2131362782;
                AppCompatImageView icon2 = (AppCompatImageView) ViewFinder.findChildById(2131362782, root);
                if (icon2 != null) {
                    id = 2131362783;
                    AppCompatImageView thumbnail = (AppCompatImageView) ViewFinder.findChildById(2131362783, root);
                    if (thumbnail != null) {
                        id = com.tools.web.hi.browser.R.id.exo_position;
                        TextView subtitle = (TextView) ViewFinder.findChildById(com.tools.web.hi.browser.R.id.exo_position, root);
                        if (subtitle != null) {
                            id = com.tools.web.hi.browser.R.id.exo_progress;
                            DefaultTimeBar timeBar = (DefaultTimeBar) ViewFinder.findChildById(com.tools.web.hi.browser.R.id.exo_progress, root);
                            if (timeBar != null) {
                                id = 2131362793;
                                AppCompatImageView action1 = (AppCompatImageView) ViewFinder.findChildById(2131362793, root);
                                if (action1 != null) {
                                    id = 2131363470;
                                    LottieAnimationView action2 = (LottieAnimationView) ViewFinder.findChildById(2131363470, root);
                                    if (action2 != null) {
                                        // The root is cast only after the earlier children are
                                        // found. A root that is not a RelativeLayout throws
                                        // ClassCastException here instead of the missing-view
                                        // exception.
                                        RelativeLayout root2 = (RelativeLayout) root;
                                        id = 2131364471;
                                        View footer = ViewFinder.findChildById(2131364471, root);
                                        if (footer != null) {
                                            return new ThumbnailRowBinding(root2, title, icon1, icon2, thumbnail, subtitle, timeBar, action1, action2, footer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the resource name of
        // the id that failed.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
