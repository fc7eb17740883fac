/*
 * Binds the ai_chat layout through id lookups instead of tags. bind finds the input box, the
 * banner frame, the banner line and the anchor view under a root and throws if any of them is
 * missing. Both inflate methods end in bind. The binding has no variables and nothing to bind, so
 * hasPendingBindings always returns false and the rebind methods do nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.tools.web.hi.browser.R;

/** The binding of ai_chat: the views of the layout by their ids. */
public class AiChatBinding extends G0.u_2 {

    public final EditText searchInput;
    public final FrameLayout flBanner;
    public final View vBannerLine;
    public final View anchorView;

    public AiChatBinding(View root, EditText searchInput, FrameLayout flBanner, View vBannerLine, View anchorView) {
        super(root, 0, null);
        this.searchInput = searchInput;
        this.flBanner = flBanner;
        this.vBannerLine = vBannerLine;
        this.anchorView = anchorView;
        setRootTag(root);
    }

    public static AiChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AiChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that bind searches the layout's own root. When
        // attaching, the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ai_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static AiChatBinding bind(View root) {
        // The lookups run in this order, and the first missing id stops bind with its error.
        EditText searchInput = root.findViewById(R.id.searchInput);
        if (searchInput == null) {
            throw missing(root, R.id.searchInput);
        }
        FrameLayout flBanner = root.findViewById(R.id.flBanner);
        if (flBanner == null) {
            throw missing(root, R.id.flBanner);
        }
        View vBannerLine = root.findViewById(R.id.vBannerLine);
        if (vBannerLine == null) {
            throw missing(root, R.id.vBannerLine);
        }
        View anchorView = root.findViewById(R.id.anchorView);
        if (anchorView == null) {
            throw missing(root, R.id.anchorView);
        }
        return new AiChatBinding(root, searchInput, flBanner, vBannerLine, anchorView);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName turns the id into its package:type/name form for the message. It throws
        // if the id is not a known resource.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
