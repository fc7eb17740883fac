/*
 * Flow adapter whose collect puts a kind-specific collector between upstream and the downstream
 * collector, then returns what upstream's collect returns. The four fields are fixed at
 * construction and only read in collect. Each collect builds a new wrapping collector, so no
 * collector state is shared between collections.
 */
package app.weather;

import kotlin.coroutines.Continuation;
import app.data.remote.GeoLocation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.work.impl.WorkDatabase_Impl;

import kotlin.Unit;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Wraps upstream with a WeatherRequestCollector. With kind 0, first must be a WeatherViewModel and
 * second an ObjectRef. Any other kind is Room's flow of query results: a WorkDatabase_Impl and the
 * query block that runs on each table change (RoomQueryCollector).
 */
public final class FlowMapper implements Flow {
    /**
     * 0 selects the weather path. Any other value falls into default, which casts first and second
     * to the database and the query block.
     */
    public final int kind;
    public final Flow upstream;
    public final Object first;
    public final Object second;

    public FlowMapper(Flow flow, Object obj, Object obj2, int i) {
        this.kind = i;
        this.upstream = flow;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.kind) {
            case 0:
                ObjectRef objectRef = (ObjectRef) this.second;
                WeatherViewModel weatherViewModel = (WeatherViewModel) this.first;
                // The lambda reads objectRef.element each time it is called, not once here, so a
                // GeoLocation assigned to the ref later is still seen.
                WeatherRequestCollector weatherRequestCollector = new WeatherRequestCollector(flowCollector, weatherViewModel, () -> (GeoLocation) objectRef.element);
                Object result = this.upstream.collect(weatherRequestCollector, continuation2);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends too. Any
                // other result means upstream has finished, and Unit is returned.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            default:
                // Wrong types in first or second throw ClassCastException here, at collect time,
                // not in the constructor.
                Function1 queryParams = (Function1) this.second;
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.first;
                RoomQueryCollector weatherRequestCollector2 = new RoomQueryCollector(flowCollector, workDatabase_Impl, queryParams);
                Object result2 = this.upstream.collect(weatherRequestCollector2, continuation2);
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result2;
                }
                return Unit.INSTANCE;
        }
    }
}
