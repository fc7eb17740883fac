/*
 * Inflates or wraps the result layout and exposes its progress ring, check animation, ad frame,
 * content and ad root. inflate delegates to bind, which looks up each view in a fixed order and
 * throws on the first one missing. The constructor tags the root. With no variables, the rebind
 * methods do nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.R;

/** The binding of result: the views of the layout by their ids. */
public class ResultBinding extends G0.u_2 {

    public final View progressRing;
    public final LottieAnimationView lottieCheck;
    public final FrameLayout flAd;
    public final View layoutContent;
    public final View adRoot;

    public ResultBinding(View root, View progressRing, LottieAnimationView lottieCheck, FrameLayout flAd, View layoutContent, View adRoot) {
        super(root, 0, null);
        this.progressRing = progressRing;
        this.lottieCheck = lottieCheck;
        this.flAd = flAd;
        this.layoutContent = layoutContent;
        this.adRoot = adRoot;
        setRootTag(root);
    }

    public static ResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to the parent only after inflation, so attachToParent true needs a
        // non-null parent. inflate(inflater) passes null and false, leaving the root detached.
        View root = inflater.inflate(R.layout.result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ResultBinding bind(View root) {
        // Lookups stop at the first absent id. If progressRing is present but lottieCheck is not,
        // the error names lottieCheck and the remaining three ids are never searched.
        View progressRing = root.findViewById(R.id.progressRing);
        if (progressRing == null) {
            throw missing(root, R.id.progressRing);
        }
        LottieAnimationView lottieCheck = root.findViewById(R.id.lottieCheck);
        if (lottieCheck == null) {
            throw missing(root, R.id.lottieCheck);
        }
        FrameLayout flAd = root.findViewById(R.id.flAd);
        if (flAd == null) {
            throw missing(root, R.id.flAd);
        }
        View layoutContent = root.findViewById(R.id.layoutContent);
        if (layoutContent == null) {
            throw missing(root, R.id.layoutContent);
        }
        View adRoot = root.findViewById(R.id.adRoot);
        if (adRoot == null) {
            throw missing(root, R.id.adRoot);
        }
        return new ResultBinding(root, progressRing, lottieCheck, flAd, layoutContent, adRoot);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName turns the id into its package:type/name form, so the message says which
        // view is missing.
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
