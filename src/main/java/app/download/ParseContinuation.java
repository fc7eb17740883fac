/*
 * Continuation for M3u8Downloader.parseMasterPlaylist. It keeps that method's builder, items,
 * iterator, index, progress, running count and references across suspensions, and it calls the
 * method again when the coroutine resumes.
 */
package app.download;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Keeps the builder, items, progress and running count M3u8Downloader.parseMasterPlaylist needs
 * across suspensions.
 */
public final class ParseContinuation extends ContinuationImpl {
    public StringBuilder builder;
    public int count;
    public double progress;
    public Object result;
    public final M3u8Downloader repository;
    public M3u8Downloader parser;
    public String key;
    public int state;
    public String text;
    public ArrayList items;
    public String value;
    public Iterator iterator;
    public int index;
    public ObjectRef holder;
    public ObjectRef holder2;
    public ObjectRef holder3;

    public ParseContinuation(M3u8Downloader m3u8AttributeParser, ContinuationImpl continuation) {
        super(continuation);
        // The method is re-entered on repository; parser is a separate saved slot.
        this.repository = m3u8AttributeParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so parseMasterPlaylist continues from the saved label
        // instead of treating this as a fresh call.
        this.state |= Integer.MIN_VALUE;
        // All three arguments are null because the resumed call takes its inputs from these
        // fields.
        return this.repository.parseMasterPlaylist(null, null, null, this);
    }
}
