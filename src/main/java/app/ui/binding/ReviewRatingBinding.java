package app.ui.binding;

import android.view.View;

import com.tools.web.hi.browser.R;

/** The binding of review_rating (the star rating inside the rating dialog): its views by their ids. */
public class ReviewRatingBinding extends ReviewBaseBinding {

    public ReviewRatingBinding(View root) {
        super(null, root, root.findViewById(R.id.btnRate), root.findViewById(R.id.contentLayout),
                root.findViewById(R.id.animationView), root.findViewById(R.id.ratingBar));
        setRootTag(root);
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
