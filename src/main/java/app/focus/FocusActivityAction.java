/*
 * A no-argument callback tied to a FocusActivity, whose behavior is picked by the mode number
 * fixed at construction. Mode 0 opens FocusDemoActivity from that activity, and any other mode
 * asks the activity to rebind its camera. Both branches return Unit, as Kotlin callers of
 * Function0 expect.
 */
package app.focus;

import android.content.Intent;

import com.tools.web.hi.browser.ui.focus.FocusActivity;
import com.tools.web.hi.browser.ui.focus.FocusDemoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusActivityAction implements Function0 {
    public final FocusActivity activity;
    public final int mode;

    public FocusActivityAction(FocusActivity focusActivity, int i) {
        this.mode = i;
        this.activity = focusActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                FocusActivity focusActivity = this.activity;
                focusActivity.startActivity(new Intent(focusActivity, (Class<?>) FocusDemoActivity.class));
                return Unit.INSTANCE;
            default:
                this.activity.rebindCamera();
                return Unit.INSTANCE;
        }
    }
}
