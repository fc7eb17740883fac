/*
 * Continuation state for WeatherRequestCollector.emit. On resume it stores the result, sets the
 * high bit of label, and calls owner.emit again with a null value and this object as the
 * continuation.
 */
package app.weather;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final WeatherRequestCollector owner;
    public int label;
    public Object result;

    public OwnerContinuation(WeatherRequestCollector weatherRequestCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = weatherRequestCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
