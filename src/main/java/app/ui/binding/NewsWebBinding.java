/*
 * Binds the news web page layout, handing WebPageBinding3 a button, two ConstraintLayouts, a
 * TaggedWrapper built from slot 2, two images, an animation view, a progress bar and a
 * ScrollAwareWebView. It declares no variables or observed values, so its dirty flag only records
 * a pending pass. E sets that flag and w clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.news.ScrollAwareWebView;

import app.holder.TaggedWrapper;

public final class NewsWebBinding extends WebPageBinding3 {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();


    public long mDirtyFlags = -1L;

    static {

        VIEWS_WITH_IDS.put(2131362914, 2);
        VIEWS_WITH_IDS.put(2131363289, 3);
        VIEWS_WITH_IDS.put(2131363292, 4);
        VIEWS_WITH_IDS.put(2131364488, 5);
        VIEWS_WITH_IDS.put(2131363820, 6);
        VIEWS_WITH_IDS.put(2131362565, 7);
        VIEWS_WITH_IDS.put(2131363482, 8);
        VIEWS_WITH_IDS.put(2131364281, 9);
        VIEWS_WITH_IDS.put(2131362475, 10);


    }


    public NewsWebBinding(View rootView) {
        // Eleven slots: VIEWS_WITH_IDS fills 2 to 10, and the private constructor also reads 0 and
        // 1, which the map does not fill.
        this(rootView, G(rootView, 11, null, VIEWS_WITH_IDS));
    }


    private NewsWebBinding(final View rootView, final Object[] objects) {
        // Slot 2 may be null; then no TaggedWrapper is built and null is passed on.
        super(null, rootView, (Button) objects[10], (ConstraintLayout) objects[7], objects[2] != null ? TaggedWrapper.bind((View) objects[2]) : null, (AppCompatImageView) objects[3], (AppCompatImageView) objects[4], (ConstraintLayout) objects[1], (LottieAnimationView) objects[8], (ProgressBar) objects[6], (ScrollAwareWebView) objects[5]);
        loadingLayout.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        N(rootView);
        E();
    }


    @Override
    public final boolean C() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void E() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        J();
    }

    @Override
    public final boolean H(int number, int val, Object record) {
        return false;

    }

    @Override
    public final boolean O(int number, Object sVal) {
        return true;
    }


    @Override
    public final void w() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }
}
