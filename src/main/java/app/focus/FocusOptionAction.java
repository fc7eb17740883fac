/*
 * A callback on a FocusTipViewModel, chosen by a mode fixed at construction. Mode 0 sets the
 * model's mode value to 1, and every other mode sets it to 2. Both return Unit for Function0
 * callers.
 */
package app.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusOptionAction implements Function0 {
    public final int mode;
    public final FocusTipViewModel owner;

    public FocusOptionAction(FocusTipViewModel focusTipViewModel, int i) {
        this.mode = i;
        this.owner = focusTipViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.owner.getMode().setValue(1);
                return Unit.INSTANCE;
            default:
                this.owner.getMode().setValue(2);
                return Unit.INSTANCE;
        }
    }
}
