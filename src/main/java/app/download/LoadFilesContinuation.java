/*
 * Continuation for M3u8Downloader.getM4sFrame that stores that method's locals between suspensions
 * and re-enters the method on resume.
 */
package app.download;

import java.io.File;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Keeps the file, iterator and references M3u8Downloader.getM4sFrame needs across suspensions.
 */
public final class LoadFilesContinuation extends ContinuationImpl {
    public Object holder;
    public int state;
    public ObjectRef holder2;
    public final M3u8Downloader parser;
    public ObjectRef holder3;
    public ObjectRef holder4;
    public Object result;
    public File file;
    public Iterator iterator;

    public LoadFilesContinuation(M3u8Downloader m3u8AttributeParser, ContinuationImpl continuation) {
        super(continuation);
        this.parser = m3u8AttributeParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so getM4sFrame reuses these saved
        // fields instead of wrapping a new continuation.
        this.state |= Integer.MIN_VALUE;
        // The arguments are null because the resumed call works from the fields saved here.
        return this.parser.getM4sFrame(null, null, this);
    }
}
