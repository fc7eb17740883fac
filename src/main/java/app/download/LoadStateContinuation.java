/*
 * Continuation for M3u8Downloader.getLocalCover that holds three references across suspensions and
 * re-enters that method when resumed.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Keeps the references M3u8Downloader.getLocalCover needs across suspensions.
 */
public final class LoadStateContinuation extends ContinuationImpl {
    public ObjectRef holder3;
    public int state;
    public ObjectRef holder;
    public ObjectRef holder2;
    public final M3u8Downloader parser;
    public Object result;

    public LoadStateContinuation(M3u8Downloader m3u8AttributeParser, ContinuationImpl continuation) {
        super(continuation);
        this.parser = m3u8AttributeParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks re-entry, so getLocalCover reads its state from here rather than
        // starting over.
        this.state |= Integer.MIN_VALUE;
        return this.parser.getLocalCover(null, this);
    }
}
