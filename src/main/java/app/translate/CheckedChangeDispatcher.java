package app.translate;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.background.EventReporter;
import app.browser.ads.MmkvStore;

/**
 * Kind 0 reports the speak setting as "on" or "off" and stores it. Any other kind forwards to the
 * chip's own listener when one is set.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                EventReporter.trackEventWithArg("HB_Conver_trans_settings_speak", z ? "on" : "off");
                boolean ready = MmkvStore.initialized;
                MmkvStore.put(z, "VferQRjgzr");
                return;
            default:
                CompoundButton.OnCheckedChangeListener listener = chipListener((Chip) obj);
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, z);
                }
                return;
        }
    }

    /** The listener set on the chip, which Material keeps in a private field. */
    private static CompoundButton.OnCheckedChangeListener chipListener(Chip chip) {
        try {
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
