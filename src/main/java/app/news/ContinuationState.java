/*
 * When resumed through i, it stores the incoming result, sets the top bit of label and calls
 * ScrollRestoreCoroutine.restoreScroll again with itself as the continuation.
 */
package app.news;

public final class ContinuationState extends qb.c_2 {
    public Object result;
    public int label;

    public ContinuationState(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // OR-ing 0x80000000 keeps the low bits of label and only sets its sign bit.
        this.label |= 0x80000000;
        return ScrollRestoreCoroutine.restoreScroll(null, 0, null, null, null, null, this);
    }
}
