/*
 * Holds the two views of the news-content ad row without data binding: the inflated root frame and
 * the frame with id flAd inside it. inflate always inflates without attaching, adds the view to
 * parent itself when asked, and throws if the flAd frame is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import root.RootProvider;

public final class RootHolder implements RootProvider {

    public final FrameLayout root;
    public final FrameLayout container;

    public RootHolder(FrameLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    /** The ad row of the news content: [container] is the frame the native ad goes into. */
    public static RootHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.tools.web.hi.browser.R.layout.item_news_content_ad, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        FrameLayout container = root.findViewById(com.tools.web.hi.browser.R.id.flAd);
        if (container == null) {
            // The message carries the resource name of flAd, so a layout without that id is
            // reported by name.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(com.tools.web.hi.browser.R.id.flAd));
        }
        // The root view is cast to FrameLayout; a layout with a different root type fails here
        // with ClassCastException.
        return new RootHolder((FrameLayout) root, container);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
