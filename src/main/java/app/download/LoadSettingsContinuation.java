/*
 * Continuation for M3u8Downloader.generateCover that keeps its sessions, key and holder across
 * suspensions and calls the method again on resume.
 */
package app.download;

import app.data.DownloadRecord;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Keeps the sessions and holder M3u8Downloader.generateCover needs across suspensions.
 */
public final class LoadSettingsContinuation extends ContinuationImpl {
    public DownloadRecord session2;
    public Object result;
    public int state;
    public final M3u8Downloader parser;
    public Object key;
    public DownloadRecord session;
    public ObjectRef holder;

    public LoadSettingsContinuation(M3u8Downloader m3u8AttributeParser, ContinuationImpl continuation) {
        super(continuation);
        this.parser = m3u8AttributeParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, which tells generateCover to continue from this
        // object's saved state.
        this.state |= Integer.MIN_VALUE;
        // Both real arguments are null, since the saved fields supply them on resume.
        return this.parser.generateCover(null, null, this);
    }
}
