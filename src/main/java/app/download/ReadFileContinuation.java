/*
 * Continuation for M3u8Downloader.checkPlaylist that keeps its writer, file, text and input across
 * suspensions and re-enters the method on resume.
 */
package app.download;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the writer, file and text M3u8Downloader.checkPlaylist needs across suspensions.
 */
public final class ReadFileContinuation extends ContinuationImpl {
    public FileWriter writer;
    public Object content;
    public int state;
    public final M3u8Downloader parser;
    public Object input;
    public File file;
    public String text;

    public ReadFileContinuation(M3u8Downloader m3u8AttributeParser, ContinuationImpl continuation) {
        super(continuation);
        this.parser = m3u8AttributeParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into content, which plays the result role in this class.
        this.content = obj;
        // The sign bit marks a resumption, so checkPlaylist continues from the saved state.
        this.state |= Integer.MIN_VALUE;
        return this.parser.checkPlaylist(null, null, null, this);
    }
}
