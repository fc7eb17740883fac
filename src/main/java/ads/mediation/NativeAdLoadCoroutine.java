/*
 * Coroutine body that starts a native ad load for a NativeAdController. It builds native options
 * with muted-start video and AdChoices placement 1. It wires NativeAdLoadedHandler for the loaded
 * ad and an AdEventForwarder of kind 0 for listener events. It then loads with a request built
 * from the controller's custom data.
 */
package ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class NativeAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $adUnitId;
    public final Context $context;
    public final NativeAdController this$0;

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        NativeAdController nativeAdController = this.this$0;
        Context context = this.$context;
        // create copies the captured unit id, controller and context into a fresh instance; the
        // scope argument is not kept.
        return new NativeAdLoadCoroutine(this.$adUnitId, nativeAdController, context, continuation);
    }

    public NativeAdLoadCoroutine(String str, NativeAdController nativeAdController, Context context, Continuation continuation) {
        super(2, continuation);
        this.$adUnitId = str;
        this.this$0 = nativeAdController;
        this.$context = context;
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        String str = this.$adUnitId;
        NativeAdController nativeAdController = this.this$0;
        ResultUtils.throwOnFailure(obj);
        // Any throwable from building or starting the load becomes a -10007 load failure instead
        // of escaping the coroutine; errors after the load starts arrive through the forwarder.
        try {
            VideoOptions build = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions.Builder builderWithVideoOptions = new NativeAdOptions.Builder().setVideoOptions(build);
            NativeAdOptions builderBuild = builderWithVideoOptions.setAdChoicesPlacement(1).build();
            AdLoader.Builder builder = new AdLoader.Builder(this.$context, str);
            // Kind 0 makes the forwarder treat the controller as a native ad listener.
            builder.forNativeAd(new NativeAdLoadedHandler(nativeAdController, str)).withAdListener(new AdEventForwarder(0, nativeAdController, str)).withNativeAdOptions(builderBuild);
            AdRequest requestB = AdRequestUtils.buildRequest(nativeAdController.customData);
            builder.build().loadAd(requestB);
        } catch (Throwable unused) {
            nativeAdController.notifyLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NativeAdLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
