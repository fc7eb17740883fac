/*
 * Binds an InitFirstStateHolder to the onboarding screen. The holder's worker supplies three
 * BindingState values, which are attached to the next button, the title and the subtitle. No field
 * is observed, so only two bits exist: 0x1 for the view model, set by O, and 0x2 for a full
 * rebind, set by E. w reads and clears both bits under the lock and rebinds all three views when
 * either is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.R;

import app.base.BindingState;
import app.launch.InitFirstStateHolder;
import app.launch.InitSlotsState;
import focus.ViewBindingAdapter;
import me.relex.circleindicator.CircleIndicator3;

public final class IntroBinding extends OnboardingBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.onboarding_background, 4);
        sViewsWithIds.put(R.id.onboarding_indicator, 5);
    }

    /**
     * -1 is replaced by 0x2 when the constructor calls E.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean C() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final boolean O(int variableId, Object variable) {
        boolean viewModelChanged = true;
        if (1 == variableId) {
            mViewModel = (InitFirstStateHolder) variable;
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            q();
            J();
        } else {
            viewModelChanged = false;
        }
        return viewModelChanged;
    }

    @Override
    public final void w() {
        long dirtySnapshot;
        BindingState slotOneState = null;
        BindingState slotTwoState = null;
        InitSlotsState worker = null;
        BindingState slotThreeState = null;

        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }

        InitFirstStateHolder holder = mViewModel;
        // 3 covers both bits. A null holder or worker leaves all three states null, and they are
        // still passed to the views.
        if ((dirtySnapshot & 3) != 0) {
            if (holder != null) {
                worker = holder.getWorker();
            }
            if (worker != null) {
                slotThreeState = worker.slotThree;
                slotTwoState = worker.slotTwo;
                slotOneState = worker.slotOne;
            }
        }

        if ((dirtySnapshot & 3) != 0) {
            ViewBindingAdapter.bindState(this.nextButton, null, slotThreeState);
            ViewBindingAdapter.bindState(this.titleView, null, slotTwoState);
            ViewBindingAdapter.bindState(this.subtitleView, null, slotOneState);
        }
    }

    public IntroBinding(View root) {
        // 6 slots: 4 and 5 come from sViewsWithIds, and 0 to 3 are the root, subtitle, next button
        // and title.
        this(root, G0.u_2.G(root, 6, null, sViewsWithIds));
    }

    private IntroBinding(View root, Object[] bindings) {
        // Slot 5 is the indicator and slot 4 the pager, both handed to OnboardingBinding. Only the
        // root and the three views bound in w have their tags cleared.
        super(null, root, (Button) bindings[2], (CircleIndicator3) bindings[5], (AppCompatTextView) bindings[3],
                (TextView) bindings[1], (ViewPager2) bindings[4]);
        this.nextButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        N(root);
        E();
    }
}
