/*
 * Binds an AiCenterViewModel to the stats screen. It writes the header icon to an image view and
 * twelve label states to text views. It also turns the selected tab index into background colors
 * for the four grid containers. setVariable sets dirty bit 2 and onFieldChange sets bit 1 for the
 * selected-tab observable. invalidateAll sets bit 4. executeBindings snapshots and clears these
 * bits, then decides from them which groups of views to rewrite.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ai.AiCenterViewModel;
import app.ai.StatsLabels;
import app.base.BindingState;
import app.base.StatsHeader;
import app.widget.ObservableValue;
import databind.BindingLayout;
import focus.BindingAdapters;

public final class ChatStatsBindingImpl extends ChatStatsBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything pending until the constructor's invalidateAll sets 4.
     */
    public long mDirtyFlags = -1L;

    /**
     * The numbered TextView fields are label views in slots 3 to 17. Tab one's labels are in slots
     * 3 and 4, tab two's in 6 and 7, tab three's in 9 to 12 and tab four's in 14 to 17.
     */
    public final TextView mboundView10;

    public final TextView mboundView11;

    public final TextView mboundView12;

    public final TextView mboundView14;

    public final TextView mboundView15;

    public final TextView mboundView16;

    public final TextView mboundView17;

    public final TextView mboundView3;

    public final TextView mboundView4;

    public final TextView mboundView6;

    public final TextView mboundView7;

    public final TextView mboundView9;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Four ID-mapped views take slots 18 to 21. Slot 20 is the scroll view and slot 21 the
        // divider.
        sparseIntArray.put(2131362578, 18);
        sparseIntArray.put(2131364374, 19);
        sparseIntArray.put(2131364004, 20);
        sparseIntArray.put(2131364429, 21);
    }

    public ChatStatsBindingImpl(View view) {
        // Twenty-two slots in all: 0 to 17 are bound views and 18 to 21 come from the ID map.
        this(view, BindingLayout.mapBindings(view, 22, null, sViewsWithIds));
    }

    private ChatStatsBindingImpl(View view, Object[] bindings) {
        super(null, view, (GridLayout) bindings[5], (GridLayout) bindings[2], (GridLayout) bindings[13], (GridLayout) bindings[8], (AppCompatImageView) bindings[1], (NestedScrollView) bindings[20], (View) bindings[21]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[18];
        AppCompatTextView textView = (AppCompatTextView) bindings[19];
        // Clears the tag on each bound view once mapping has placed it, and does the same for the
        // root and each numbered label below.
        this.statsGridContainer1.setTag(null);
        this.statsGridContainer2.setTag(null);
        this.statsGridContainer3.setTag(null);
        this.statsGridContainer4.setTag(null);
        this.divider3.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit; it falls inside both masks 7 and 6, so every view is
            // rewritten on the next pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only field 0, the selected-tab observable, is ever registered. It sets bit 1 for
        // property id 0; anything else returns false.
        if (i != 0) {
            return false;
        }
        ObservableValue observableValue = (ObservableValue) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 1 is accepted; bit 2 makes labels, icon and colors all recompute.
        if (1 != i) {
            return false;
        }
        this.mStats = (AiCenterViewModel) obj;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AiCenterViewModel stats = this.mStats;
        // Bits 0 to 2: tab change, model change or full invalidation.
        long changed = dirtyFlags & 7L;
        BindingState tabThreeThird;
        BindingState tabThreeSecond;
        int colorContainer2;
        int colorContainer3;
        BindingState tabThreeFirst;
        BindingState tabTwoSecond;
        BindingState tabFourFirst;
        BindingState tabTwoFirst;
        BindingState tabFourFourth;
        BindingState tabFourThird;
        BindingState tabOneSecond;
        int colorContainer1;
        BindingState tabThreeFourth;
        int colorContainer4;
        BindingState icon;
        BindingState tabFourSecond;
        BindingState tabOneFirst;
        if (changed != 0L) {
            // Header and labels depend only on the model. A tab change alone (flags 1) gives 1 & 6
            // = 0, so they are not fetched, and the label writes further down are skipped as well.
            if ((dirtyFlags & 6L) != 0L) {
                StatsHeader header;
                StatsLabels labels;
                if (stats != null) {
                    header = stats.getHeader();
                    labels = stats.getLabels();
                } else {
                    header = null;
                    labels = null;
                }
                // A model without a header, or without labels, leaves the matching views bound to
                // null.
                if (header != null) {
                    icon = header.icon;
                } else {
                    icon = null;
                }
                if (labels != null) {
                    tabFourThird = labels.tabFourThird;
                    tabThreeFirst = labels.tabThreeFirst;
                    tabThreeThird = labels.tabThreeThird;
                    tabFourFourth = labels.tabFourFourth;
                    tabTwoSecond = labels.tabTwoSecond;
                    tabThreeFourth = labels.tabThreeFourth;
                    tabThreeSecond = labels.tabThreeSecond;
                    tabTwoFirst = labels.tabTwoFirst;
                    tabFourSecond = labels.tabFourSecond;
                    tabFourFirst = labels.tabFourFirst;
                    tabOneSecond = labels.tabOneSecond;
                    tabOneFirst = labels.tabOneFirst;
                } else {
                    tabTwoSecond = null;
                    tabOneSecond = null;
                    tabThreeFourth = null;
                    tabThreeSecond = null;
                    tabTwoFirst = null;
                    tabThreeThird = null;
                    tabFourFourth = null;
                    tabFourSecond = null;
                    tabThreeFirst = null;
                    tabOneFirst = null;
                    tabFourThird = null;
                    tabFourFirst = null;
                }
            } else {
                tabTwoSecond = null;
                tabOneSecond = null;
                tabThreeFourth = null;
                tabThreeSecond = null;
                tabTwoFirst = null;
                tabThreeThird = null;
                tabFourFourth = null;
                tabFourSecond = null;
                tabThreeFirst = null;
                icon = null;
                tabOneFirst = null;
                tabFourThird = null;
                tabFourFirst = null;
            }
            ObservableValue selectedTab;
            if (stats != null) {
                selectedTab = stats.getSelectedTab();
            } else {
                selectedTab = null;
            }
            // Runs on every changed pass, so replacing the model moves the slot-0 listener to the
            // new model's observable.
            updateRegistration(0, selectedTab);
            int selected = BindingLayout.unboxInteger(selectedTab != null ? (Integer) selectedTab.getValue() : null);
            // Each index 0 to 3 highlights exactly one container; any other value highlights none.
            // Slot order 2, 5, 8, 13 matches selection 0, 1, 2, 3. For example, selected = 1
            // highlights statsGridContainer1 (slot 5), above tab two's labels in slots 6 and 7.
            boolean thirdSelected = selected == 2;
            boolean fourthSelected = selected == 3;
            boolean firstSelected = selected == 0;
            boolean secondSelected = selected == 1;
            // Bits 8 to 1024 record which side of each selection test was taken. The writes below
            // test only masks 7 and 6.
            if (changed != 0L) {
                dirtyFlags |= thirdSelected ? 16L : 8L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fourthSelected ? 256L : 128L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= firstSelected ? 64L : 32L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= secondSelected ? 1024L : 512L;
            }
            // 2131099792 is the highlighted background color, 2131099776 the normal one
            colorContainer4 = thirdSelected ? BindingLayout.getColorFromResource(2131099792, this.statsGridContainer4) : BindingLayout.getColorFromResource(2131099776, this.statsGridContainer4);
            colorContainer3 = fourthSelected ? BindingLayout.getColorFromResource(2131099792, this.statsGridContainer3) : BindingLayout.getColorFromResource(2131099776, this.statsGridContainer3);
            colorContainer2 = firstSelected ? BindingLayout.getColorFromResource(2131099792, this.statsGridContainer2) : BindingLayout.getColorFromResource(2131099776, this.statsGridContainer2);
            colorContainer1 = BindingLayout.getColorFromResource(secondSelected ? 2131099792 : 2131099776, this.statsGridContainer1);
        } else {
            colorContainer2 = 0;
            tabOneFirst = null;
            tabFourFirst = null;
            tabThreeFourth = null;
            tabThreeSecond = null;
            colorContainer3 = 0;
            tabFourThird = null;
            tabThreeThird = null;
            colorContainer1 = 0;
            colorContainer4 = 0;
            tabFourFourth = null;
            tabFourSecond = null;
            icon = null;
            tabThreeFirst = null;
            tabTwoSecond = null;
            tabTwoFirst = null;
            tabOneSecond = null;
        }
        // All four backgrounds are rewritten together, so the previously highlighted container
        // goes back to the normal color.
        if ((dirtyFlags & 7L) != 0L) {
            this.statsGridContainer1.setBackgroundColor(colorContainer1);
            this.statsGridContainer2.setBackgroundColor(colorContainer2);
            this.statsGridContainer3.setBackgroundColor(colorContainer3);
            this.statsGridContainer4.setBackgroundColor(colorContainer4);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The image view receives the header icon through the same bindValue adapter that the
            // text views use for their labels.
            BindingAdapters.bindValue(this.divider3, null, icon);
            BindingAdapters.bindValue(this.mboundView10, null, tabThreeSecond);
            BindingAdapters.bindValue(this.mboundView11, null, tabThreeThird);
            BindingAdapters.bindValue(this.mboundView12, null, tabThreeFourth);
            BindingAdapters.bindValue(this.mboundView14, null, tabFourFirst);
            BindingAdapters.bindValue(this.mboundView15, null, tabFourSecond);
            BindingAdapters.bindValue(this.mboundView16, null, tabFourThird);
            BindingAdapters.bindValue(this.mboundView17, null, tabFourFourth);
            BindingAdapters.bindValue(this.mboundView3, null, tabOneFirst);
            BindingAdapters.bindValue(this.mboundView4, null, tabOneSecond);
            BindingAdapters.bindValue(this.mboundView6, null, tabTwoFirst);
            BindingAdapters.bindValue(this.mboundView7, null, tabTwoSecond);
            BindingAdapters.bindValue(this.mboundView9, null, tabThreeFirst);
        }
    }
}
