/*
 * Function0 callback that evicts the adapter's cache when invoked; both kind values take the same
 * path and return Unit.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredInvoker implements Function0 {
    public final int kind;
    public final InterstitialAdapter2 adapter;

    public DeferredInvoker(InterstitialAdapter2 adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.adapter.evictCache();
                return Unit.INSTANCE;
            default:
                this.adapter.evictCache();
                return Unit.INSTANCE;
        }
    }
}
