/*
 * Continuation for HlsSegmentsKt.fetchAndRewritePlaylist, a static function that takes the
 * HlsDownloader as its first argument. It stores strings, request and response data, the download
 * record, the target file, iterators and shared references while that function is suspended.
 */
package app.download;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;

import app.data.DownloadRecord;
import app.data.StreamInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ProcessDownloadContinuation extends ContinuationImpl {
    public String url;
    public String fileName;
    public String path;
    public String line;
    public Serializable requestData;
    public Serializable responseData;
    public DownloadRecord session;
    public File targetFile;
    public ObjectRef resultHolder;
    public kotlin.jvm.internal.Ref.IntRef progressHolder;
    public ObjectRef stateHolder;
    public Object result;
    public int resultFlags;
    public final HlsDownloader owner;
    public ObjectRef doneHolder;
    public StringBuilder builder;
    public Iterator iterator;
    public Iterator listIterator;
    public HlsDownloader downloader;
    public StreamInfo stateHolder2;

    public ProcessDownloadContinuation(HlsDownloader hlsDownloader, ContinuationImpl continuation) {
        super(continuation);
        // The downloader kept here is passed back as the explicit first argument on resume.
        this.owner = hlsDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // resultFlags serves as the state label: its sign bit marks a resumption.
        this.resultFlags |= Integer.MIN_VALUE;
        // The owner is real, and the seven other arguments are null because the resumed call reads
        // them from the saved fields.
        return HlsSegmentsKt.fetchAndRewritePlaylist(this.owner, null, null, null, null, null, null, null, this);
    }
}
