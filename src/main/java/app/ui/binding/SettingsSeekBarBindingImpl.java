/*
 * Concrete binding for SettingsSeekBarBinding that binds no variables and observes no fields. Its
 * overrides only manage one dirty-flag word, which E() sets to 1, C() tests and w() clears without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;

public final class SettingsSeekBarBindingImpl extends SettingsSeekBarBinding {

    /**
     * Maps thirteen int keys to indexes 1 through 13, once, when the class loads.
     */
    public static final SparseIntArray sIdsSettings = new SparseIntArray();
    /**
     * Starts at 0, so C() is false until E() runs.
     */
    public long mDirtyFlags;

    static {
        sIdsSettings.put(2131364454, 1);
        sIdsSettings.put(2131364426, 2);
        sIdsSettings.put(2131362833, 3);
        sIdsSettings.put(2131364427, 4);
        sIdsSettings.put(2131364374, 5);
        sIdsSettings.put(2131363436, 6);
        sIdsSettings.put(2131364008, 7);
        sIdsSettings.put(2131364350, 8);
        sIdsSettings.put(2131363936, 9);
        sIdsSettings.put(2131364317, 10);
        sIdsSettings.put(2131363935, 11);
        sIdsSettings.put(2131364403, 12);
        sIdsSettings.put(2131363937, 13);
    }

    public SettingsSeekBarBindingImpl(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, LinearLayout linearLayout, AppCompatSeekBar appCompatSeekBar, AppCompatSeekBar appCompatSeekBar2, AppCompatSeekBar appCompatSeekBar3, SwitchCompat switchCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view2, View view3, View view4) {
        super(dataBindingComponent, view, frameLayout, linearLayout, appCompatSeekBar, appCompatSeekBar2, appCompatSeekBar3, switchCompat, appCompatTextView, appCompatTextView2, appCompatTextView3, view2, view3, view4);
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Overwrites the word with 1 under the lock and calls J() after releasing it.
     */
    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        J();
    }

    /**
     * Reports no field change as handled, so no field ever sets a flag.
     */
    @Override
    public final boolean H(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    /**
     * Returns true for every variable id and keeps nothing, unlike ItemMediaBinding.O(), which
     * accepts only id 1.
     */
    @Override
    public final boolean O(int variableId, Object obj) {
        return true;
    }
}
