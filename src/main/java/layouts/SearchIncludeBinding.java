package layouts;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The binding of the tips that the search screen includes: it holds the included root. */
public final class SearchIncludeBinding implements ViewBinding {

    public final View rootView;

    private SearchIncludeBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchIncludeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SearchIncludeBinding(rootView);
    }
}
