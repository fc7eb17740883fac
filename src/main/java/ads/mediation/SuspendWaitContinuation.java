/*
 * Holds the state of a suspended awaitReady call. On resume it stores the result, sets the top bit
 * of stateBits, and calls awaitReady again with itself.
 */
package ads.mediation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWaitContinuation extends ContinuationImpl {

    public final InterstitialHolder owner;
    public Object result;
    public int stateBits;

    public SuspendWaitContinuation(InterstitialHolder h, ContinuationImpl continuation) {
        super(continuation);
        this.owner = h;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= 0x80000000;
        return this.owner.awaitReady(null, this);
    }
}
