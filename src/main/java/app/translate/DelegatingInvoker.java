/*
 * A zero-argument callback that binds a TranslateViewModel to one BaseViewState. Kind 0 runs
 * translateItem$lambda$6$lambda$4 on that pair, and every other kind runs
 * translateItem$lambda$6$lambda$5. Either way it returns what that call returns.
 */
package app.translate;

import kotlin.jvm.functions.Function0;

public final class DelegatingInvoker implements Function0 {
    public final int kind;
    public final TranslateViewModel owner;
    public final BaseViewState state;

    public DelegatingInvoker(TranslateViewModel translateViewModel, BaseViewState baseViewState, int i) {
        this.kind = i;
        this.owner = translateViewModel;
        this.state = baseViewState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TranslateViewModel.translateItem$lambda$6$lambda$4(this.owner, this.state);
            default:
                return TranslateViewModel.translateItem$lambda$6$lambda$5(this.owner, this.state);
        }
    }
}
