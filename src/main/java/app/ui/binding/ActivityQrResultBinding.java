/*
 * Binds activity_qr_result in the plain view-binding manner: inflate builds the tree, bind looks
 * up each of eleven views by id, and the constructor stores them and tags the root. Lookup stops
 * at the first missing view, which throws a NullPointerException naming that view's resource.
 * Nothing is bound afterwards: there is no dirty state, no variables, and the rebind hooks do
 * nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.tools.web.hi.browser.R;

/** The binding of activity_qr_result: the views of the layout by their ids. */
public class ActivityQrResultBinding extends G0.u_2 {

    public final TextView displayTextView;
    public final RecyclerView list;
    public final TextView unitTextView;
    public final AppCompatImageView iconImageView;
    public final LinearLayout llBarcode;
    public final TextView tvContent;
    public final TextView dateTextView;
    public final AppCompatImageView ivUsePic;
    public final AppCompatImageView ivTitleBack;
    public final FrameLayout flBanner;
    public final View vBannerLine;

    public ActivityQrResultBinding(View root, TextView displayTextView, RecyclerView list, TextView unitTextView, AppCompatImageView iconImageView, LinearLayout llBarcode, TextView tvContent, TextView dateTextView, AppCompatImageView ivUsePic, AppCompatImageView ivTitleBack, FrameLayout flBanner, View vBannerLine) {
        super(root, 0, null);
        this.displayTextView = displayTextView;
        this.list = list;
        this.unitTextView = unitTextView;
        this.iconImageView = iconImageView;
        this.llBarcode = llBarcode;
        this.tvContent = tvContent;
        this.dateTextView = dateTextView;
        this.ivUsePic = ivUsePic;
        this.ivTitleBack = ivTitleBack;
        this.flBanner = flBanner;
        this.vBannerLine = vBannerLine;
        // No invalidateAll: there is nothing to rebind.
        setRootTag(root);
    }

    public static ActivityQrResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityQrResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching, so inflate returns the layout's
        // own root rather than the parent and bind searches under it; the root is added to the
        // parent by hand just after.
        View root = inflater.inflate(R.layout.activity_qr_result, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // The views are looked up only after the root is attached, so a missing view throws with
        // the root already in the parent.
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ActivityQrResultBinding bind(View root) {
        // Checks run in field order; for a root missing both list and flBanner, the error names
        // list, the first one reached.
        TextView displayTextView = root.findViewById(R.id.displayTextView);
        if (displayTextView == null) {
            throw missing(root, R.id.displayTextView);
        }
        RecyclerView list = root.findViewById(R.id.list);
        if (list == null) {
            throw missing(root, R.id.list);
        }
        TextView unitTextView = root.findViewById(R.id.unitTextView);
        if (unitTextView == null) {
            throw missing(root, R.id.unitTextView);
        }
        AppCompatImageView iconImageView = root.findViewById(R.id.iconImageView);
        if (iconImageView == null) {
            throw missing(root, R.id.iconImageView);
        }
        LinearLayout llBarcode = root.findViewById(R.id.llBarcode);
        if (llBarcode == null) {
            throw missing(root, R.id.llBarcode);
        }
        TextView tvContent = root.findViewById(R.id.tvContent);
        if (tvContent == null) {
            throw missing(root, R.id.tvContent);
        }
        TextView dateTextView = root.findViewById(R.id.dateTextView);
        if (dateTextView == null) {
            throw missing(root, R.id.dateTextView);
        }
        AppCompatImageView ivUsePic = root.findViewById(R.id.ivUsePic);
        if (ivUsePic == null) {
            throw missing(root, R.id.ivUsePic);
        }
        AppCompatImageView ivTitleBack = root.findViewById(R.id.ivTitleBack);
        if (ivTitleBack == null) {
            throw missing(root, R.id.ivTitleBack);
        }
        FrameLayout flBanner = root.findViewById(R.id.flBanner);
        if (flBanner == null) {
            throw missing(root, R.id.flBanner);
        }
        View vBannerLine = root.findViewById(R.id.vBannerLine);
        if (vBannerLine == null) {
            throw missing(root, R.id.vBannerLine);
        }
        return new ActivityQrResultBinding(root, displayTextView, list, unitTextView, iconImageView, llBarcode, tvContent, dateTextView, ivUsePic, ivTitleBack, flBanner, vBannerLine);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName gives the full package:type/entry name of the id; an id unknown to the
        // resources makes it throw Resources.NotFoundException instead.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since this binding holds no dirty state.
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
        // No variables: any id is refused.
        return false;
    }
}
