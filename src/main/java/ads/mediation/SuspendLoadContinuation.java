/*
 * Holds the state of a suspended InterstitialHolder.load call. On resume it saves the result, sets
 * the top bit of stateBits, and calls load again with itself as the continuation.
 */
package ads.mediation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLoadContinuation extends ContinuationImpl {

    public final InterstitialHolder owner;
    public Object result;
    public int stateBits;
    public InterstitialHolder source;

    public SuspendLoadContinuation(InterstitialHolder h, ContinuationImpl continuation) {
        super(continuation);
        this.owner = h;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= 0x80000000;
        return InterstitialHolder.load(owner, null, this);
    }
}
