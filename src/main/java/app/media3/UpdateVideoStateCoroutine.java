/*
 * Suspend lambda that stores three long values from shared Ref.LongRef cells against a
 * BrowseVideoActivity's videoPath and announces them. It updates matching StreamInfo rows through
 * the download DAO, then the MediaItem through the DataHub, both taken from the RensaTro.lock
 * instance, and ends by posting a DownloadRecord on the event bus. invoke builds a fresh copy
 * through create and runs it immediately.
 */
package app.media3;

import com.tools.web.hi.browser.db.RensaTro;
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;

import java.util.Iterator;
import java.util.List;

import app.data.DataHub;
import app.data.DownloadDao;
import app.data.MediaItem;
import app.data.StreamInfo;
import app.download.model.DownloadRecord;
import bus.EventBus;
import bus.EventChannel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class UpdateVideoStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowseVideoActivity activity;

    public final Ref.LongRef firstValue;

    public final Ref.LongRef secondValue;

    public final Ref.LongRef thirdValue;

    public UpdateVideoStateCoroutine(BrowseVideoActivity activity, Ref.LongRef v1, Ref.LongRef v2, Ref.LongRef v3, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.firstValue = v1;
        this.secondValue = v2;
        this.thirdValue = v3;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        BrowseVideoActivity a = activity;
        Ref.LongRef v1 = firstValue;
        Ref.LongRef v2 = secondValue;
        Ref.LongRef v3 = thirdValue;
        return new UpdateVideoStateCoroutine(a, v1, v2, v3, continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        com.facebook.e_2 d = RensaTro.lock;
        List streams = 
            d.getInstance()
            .downloadDao()
            .findByPath(activity.videoPath);
        // The local-path lookup runs only when the path lookup returns an empty list; if both are
        // empty, the row update is skipped entirely.
        if (streams.isEmpty()) {
            streams = d.getInstance().downloadDao().findByLocalPath(activity.videoPath);
        }
        boolean empty = streams.isEmpty();
        Ref.LongRef first = firstValue;
        Ref.LongRef second = secondValue;
        if (!empty) {
            Iterator it = streams.iterator();
            // Each row gets firstValue as startTimeMs and secondValue as timeoutMs, read from the
            // cells at this point, and one updateAll call then saves them all.
            while (it.hasNext()) {
                Object obj = it.next();
                StreamInfo si = (StreamInfo) obj;
                si.setStartTimeMs(first.element);
                si.setTimeoutMs(second.element);
            }
            DownloadDao dao = 
            d.getInstance()
            .downloadDao();
            dao.updateAll(streams);
        }
        MediaItem fileItem = null;
        // A Throwable from this lookup is discarded and fileItem stays null, so a failure only
        // skips the item update; the broadcast below still happens.
        try { fileItem = 
            d.getInstance().dataHub()
            .findFileByPath(activity.videoPath);
        } catch(Throwable t){}
        Ref.LongRef third = thirdValue;
        if (fileItem != null) {
            // firstValue becomes the added time, secondValue the modified time and thirdValue the
            // duration; for example, cells holding 10, 20 and 30 give those three fields 10, 20
            // and 30 before insertOrUpdateFile saves the item.
            fileItem.setAddedTime(first.element);
            fileItem.setModifiedTime(second.element);
            fileItem.setDurationMs(third.element);
            DataHub hub = d.getInstance().dataHub();
            hub.insertOrUpdateFile(fileItem);
        }
        // The record is posted on the channel named after DownloadRecord's class even when nothing
        // matched, so listeners hear about every run.
        EventChannel bus = EventBus.get(DownloadRecord.class.getName());
        String path =activity.videoPath;
        DownloadRecord record = new DownloadRecord(first.element, second.element, third.element, path);
        bus.post(record);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return (
             (UpdateVideoStateCoroutine)
            create(
                 o,
                 (Continuation) o2)
        )
        .invokeSuspend(Unit.INSTANCE);
    }
}
