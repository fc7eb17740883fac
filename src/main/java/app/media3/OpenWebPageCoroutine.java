/*
 * Suspend lambda that takes a stream URL from a shared result holder and passes it to
 * SubtitleHelper.openWebViewActivity on behalf of a BrowseAudioActivity. It returns early if the
 * activity is destroyed or finishing. Otherwise it reads the StreamInfo from the ref and starts
 * the web view only when the URL is not empty. invoke runs a fresh copy at once.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;
import com.tools.web.hi.browser.ui.web.WebViewActivity;

import app.data.StreamInfo;
import app.subtitle.SubtitleHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class OpenWebPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowseAudioActivity activity;
    public final Ref.ObjectRef resultRef;

    public OpenWebPageCoroutine(BrowseAudioActivity activity, Ref.ObjectRef r, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.resultRef = r;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        return new OpenWebPageCoroutine(activity, resultRef, continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        BrowseAudioActivity a = activity;
        // Checking this first means nothing is started from an activity that is going away.
        boolean dead = a.isDestroyedOrFinishing();
        if (dead) return Unit.INSTANCE;

        StreamInfo info = (StreamInfo) resultRef.element;
        String url = info != null ? info.getStreamUrl() : null;
        // A null StreamInfo gives a null URL, so a missing result and an empty URL both end with
        // no page opened.
        boolean empty = url == null || url.length() == 0;
        if (!empty) {
            boolean preferNewTab = WebViewActivity.preferNewTab;
            SubtitleHelper.openWebViewActivity(a, url, 0, null, null, false, false, 124);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return (
             (OpenWebPageCoroutine)
            create(
                 o,
                 (Continuation) o2)
        )
        .invokeSuspend(Unit.INSTANCE);
    }
}
