/*
 * Coroutine body that turns a loaded target object into an ad result and hands it to a show
 * callback. create copies the captured values into each new instance, and invoke starts the body
 * with Unit. invokeSuspend builds the ad through AdResponseUtils for PLATFORM_TOPON and, when that
 * yields a result, reports the show with the search key, placement id, key, price and bidding
 * flag.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dispatch.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class AdShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdConfig2 $source;
    public final boolean $isBidding;
    public final int $key;
    public final double $price;
    public final String $searchKey;
    public final Function1 $show;
    public final Object $target;
    /**
     * Holds the coroutine scope passed to create; it is read back in invokeSuspend.
     */
    public Object scope;

    public AdShowCoroutine(Object obj, AdConfig2 adConfig2, Function1 show, String searchKey, int key, double price, boolean isBidding, Continuation continuation) {
        super(2, continuation);
        this.$target = obj;
        this.$source = adConfig2;
        this.$show = show;
        this.$searchKey = searchKey;
        this.$key = key;
        this.$price = price;
        this.$isBidding = isBidding;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        double price = this.$price;
        boolean isBidding = this.$isBidding;
        AdShowCoroutine adShowCoroutine = new AdShowCoroutine(this.$target, this.$source, this.$show, this.$searchKey, this.$key, price, isBidding, continuation);
        adShowCoroutine.scope = obj;
        return adShowCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AdShowCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any work is done.
        app.result.ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        AdConfig2 source = this.$source;
        AdLoadResult createAd = AdResponseUtils.createAd(this.$target, AdPlatform.PLATFORM_TOPON, source);
        Function1 function1 = this.$show;
        // The callback always runs, receiving null when no ad could be built; the show report is
        // sent only for a real result, after the callback returns.
        if (createAd != null) {
            function1.invoke(createAd);
            Integer valueOf = Integer.valueOf(this.$key);
            double price = this.$price;
            boolean isBidding = this.$isBidding;
            ResultUtils.reportAdShow(createAd, this.$searchKey, source.placementId, 26, valueOf, price, isBidding);
        } else {
            function1.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
