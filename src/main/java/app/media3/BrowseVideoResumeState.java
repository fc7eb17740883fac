/*
 * Continuation that lets BrowseVideoActivity.loadAdSuspend pick up again after a suspension.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BrowseVideoResumeState extends ContinuationImpl {
    public final BrowseVideoActivity activity;
    public BrowseVideoActivity activity2;
    public Object result;
    public int resumeFlags;

    public BrowseVideoResumeState(BrowseVideoActivity browseVideoActivity, Continuation continuation) {
        super(continuation);
        this.activity = browseVideoActivity;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        // Stores the resumed value and sets the top bit of resumeFlags (Integer.MIN_VALUE). It
        // then calls loadAdSuspend again with this same object, which carries the result back in.
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.activity.loadAdSuspend(this);
    }
}
