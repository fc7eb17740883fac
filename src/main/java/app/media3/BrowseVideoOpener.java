/*
 * Coroutine body that opens the captured StreamInfo's stream URL in the web view activity and then
 * finishes the current BrowseVideoActivity. It does nothing once that activity is already going
 * away.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;

import app.data.StreamInfo;
import app.subtitle.SubtitleHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlinx.coroutines.CoroutineScope;

public final class BrowseVideoOpener extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BrowseVideoActivity activity;
    public final ObjectRef videoInfo;

    public BrowseVideoOpener(BrowseVideoActivity browseVideoActivity, ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.activity = browseVideoActivity;
        this.videoInfo = objectRef;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation create(@org.jetbrains.annotations.Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        return new BrowseVideoOpener(this.activity, this.videoInfo, continuation);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        BrowseVideoActivity browseVideoActivity = this.activity;
        // Returns before touching the activity once it is destroyed or finishing, so nothing is
        // started from a screen on its way out.
        if (browseVideoActivity.isDestroyedOrFinishing()) {
            return Unit.INSTANCE;
        }
        StreamInfo streamInfo = (StreamInfo) this.videoInfo.element;
        // A missing StreamInfo and a null URL are treated alike; both give null here.
        String streamUrl = streamInfo != null ? streamInfo.getStreamUrl() : null;
        // A null or empty URL does nothing and leaves the activity open. Only a non-empty URL
        // opens the web view, and finish runs after that call.
        if (streamUrl != null && streamUrl.length() != 0) {
            SubtitleHelper.openWebViewActivity(this.activity, streamUrl, 0, null, null, false, false, 124);
            browseVideoActivity.finish();
        }
        return Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope coroutineScope, @org.jetbrains.annotations.Nullable Continuation<? super Unit> continuation) {
        return ((BrowseVideoOpener) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
