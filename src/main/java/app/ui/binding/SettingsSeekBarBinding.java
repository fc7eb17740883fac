/*
 * Abstract binding for dialog_trans_speech_setting. It holds the banner container, the controls
 * layout, three seek bars, three labels, a switch and three divider views, and offers two inflate
 * helpers built on DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class SettingsSeekBarBinding extends u_2 {
    public static final int sFlagSettings = 0;
    public final FrameLayout flBanner;
    public final LinearLayout controlsLayout;
    public final SwitchCompat toggle;
    public final View vBannerLine;
    public final View dividerThree;
    public final View vBannerLine1;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;
    public final AppCompatSeekBar seekBarOne;
    public final AppCompatSeekBar seekBarThree;
    public final AppCompatSeekBar seekBarTwo;

    /**
     * Arguments run the banner container, controls layout, the three seek bars, the switch, the three
     * labels, then the banner's two divider lines and the third divider.
     */
    public SettingsSeekBarBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, LinearLayout linearLayout, AppCompatSeekBar appCompatSeekBar, AppCompatSeekBar appCompatSeekBar2, AppCompatSeekBar appCompatSeekBar3, SwitchCompat switchCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view2, View view3, View view4) {
        // sFlagSettings is the only value this class passes to the base. The views are stored
        // exactly as given, with no lookups or null checks.
        super(view, sFlagSettings, dataBindingComponent);
        this.flBanner = frameLayout;
        this.controlsLayout = linearLayout;
        this.seekBarOne = appCompatSeekBar;
        this.seekBarTwo = appCompatSeekBar2;
        this.seekBarThree = appCompatSeekBar3;
        this.toggle = switchCompat;
        this.labelOne = appCompatTextView;
        this.labelTwo = appCompatTextView2;
        this.labelThree = appCompatTextView3;
        this.vBannerLine = view2;
        this.vBannerLine1 = view3;
        this.dividerThree = view4;
    }

    /** Inflates dialog_trans_speech_setting and binds it. */
    public static SettingsSeekBarBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root's layout parameters from
        // the file are not applied to any parent.
        return inflate(inflater, null, false);
    }

    /**
     * DataBindingUtil picks the binding class registered for the layout, and the generic return
     * casts it to SettingsSeekBarBinding. With attachToParent true, a non-null parent is needed
     * for the root to be added.
     */
    public static SettingsSeekBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_trans_speech_setting, parent, attachToParent);
    }
}
