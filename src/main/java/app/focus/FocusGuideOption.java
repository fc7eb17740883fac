/*
 * A callback on a FocusCountViewModel, chosen by a mode fixed at construction. Mode 0 sets the
 * count state to 1, and every other mode sets it to 2. Each returns Unit for Kotlin Function0
 * callers.
 */
package app.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusGuideOption implements Function0 {
    public final int mode;
    public final FocusCountViewModel owner;

    public FocusGuideOption(FocusCountViewModel focusCountViewModel, int i) {
        this.mode = i;
        this.owner = focusCountViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.owner.getCountState().setValue(1);
                return Unit.INSTANCE;
            default:
                this.owner.getCountState().setValue(2);
                return Unit.INSTANCE;
        }
    }
}
