package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.tools.web.hi.browser.R;

/** The binding of trans_chat: the views of the layout by their ids. */
public class TransChatBinding extends G0.u_2 {

    public final FrameLayout flBanner;
    public final View vBannerLine;
    public final ImageView ivSetting;

    public TransChatBinding(View root, FrameLayout flBanner, View vBannerLine, ImageView ivSetting) {
        super(root, 0, null);
        this.flBanner = flBanner;
        this.vBannerLine = vBannerLine;
        this.ivSetting = ivSetting;
        setRootTag(root);
    }

    public static TransChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trans_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static TransChatBinding bind(View root) {
        FrameLayout flBanner = root.findViewById(R.id.flBanner);
        if (flBanner == null) {
            throw missing(root, R.id.flBanner);
        }
        View vBannerLine = root.findViewById(R.id.vBannerLine);
        if (vBannerLine == null) {
            throw missing(root, R.id.vBannerLine);
        }
        ImageView ivSetting = root.findViewById(R.id.ivSetting);
        if (ivSetting == null) {
            throw missing(root, R.id.ivSetting);
        }
        return new TransChatBinding(root, flBanner, vBannerLine, ivSetting);
    }

    private static NullPointerException missing(View root, int id) {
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
