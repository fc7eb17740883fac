/*
 * Continuation record that carries a resume value and a state label back into
 * BrowseAudioActivity.startLoading, which receives this same object when resumed.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BrowseAudioContinuation extends ContinuationImpl {
    public BrowseAudioActivity host;
    public final BrowseAudioActivity activity;
    public Object result;
    public int label;

    public BrowseAudioContinuation(BrowseAudioActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(Object o) {
        result = o;
        // Sets the sign bit of label before re-entering and leaves its lower bits as they were.
        label |= Integer.MIN_VALUE;
        return BrowseAudioActivity.startLoading(activity, this);
    }
}
