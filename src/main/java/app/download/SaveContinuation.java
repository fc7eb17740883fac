/*
 * Continuation for M3u8Downloader.parse. It keeps a progress entry, a flag, a progress value,
 * names and several holders across suspensions, and it re-enters parse when resumed.
 */
package app.download;

import java.io.Serializable;

import app.media.ProgressInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Keeps the progress entry, flag and holders M3u8Downloader.parse needs across suspensions.
 */
public final class SaveContinuation extends ContinuationImpl {
    public int state;
    public Object data;
    public String key;
    public String name;
    public Object result;
    public ObjectRef holder5;
    public ObjectRef holder6;
    public Serializable holder;
    public Serializable holder2;
    public final M3u8Downloader parser;
    public boolean flag;
    public double progress;
    public ProgressInfo entry;
    public Serializable holder7;
    public Serializable holder8;
    public Object owner;
    public Object holder3;
    public Object holder4;

    public SaveContinuation(M3u8Downloader m3u8AttributeParser, Continuation continuation) {
        super(continuation);
        this.parser = m3u8AttributeParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so parse reuses this object rather
        // than creating a new one.
        this.state |= Integer.MIN_VALUE;
        // The boolean parameter takes false because a primitive cannot be null; on resume the
        // method works from the saved fields.
        return this.parser.parse(null, null, null, false, this);
    }
}
