/*
 * Suspend lambda that writes three long values, held in shared Ref.LongRef cells, into the stored
 * records for a BrowseAudioActivity's videoPath and then broadcasts them. It updates matching
 * StreamInfo rows through the download DAO, then the MediaItem through the DataHub, both reached
 * from the RensaTro.lock instance, and finally posts a DownloadRecord on the event bus. invoke
 * runs a fresh copy at once.
 */
package app.media3;

import com.tools.web.hi.browser.db.RensaTro;
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;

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

public final class UpdateAudioStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowseAudioActivity activity;

    public final Ref.LongRef firstValue;

    public final Ref.LongRef secondValue;

    public final Ref.LongRef thirdValue;

    public UpdateAudioStateCoroutine(BrowseAudioActivity activity, Ref.LongRef v1, Ref.LongRef v2, Ref.LongRef v3, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.firstValue = v1;
        this.secondValue = v2;
        this.thirdValue = v3;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        BrowseAudioActivity a = activity;
        Ref.LongRef v1 = firstValue;
        Ref.LongRef v2 = secondValue;
        Ref.LongRef v3 = thirdValue;
        return new UpdateAudioStateCoroutine(a, v1, v2, v3, continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        com.facebook.e_2 d = RensaTro.lock;
        List streams = 
            d.getInstance()
            .downloadDao()
            .findByPath(activity.videoPath);
        // Rows are looked up by path first and by local path only when that finds nothing, so a
        // path that matches both uses only the first lookup's rows.
        if (streams.isEmpty()) {
            streams = d.getInstance().downloadDao().findByLocalPath(activity.videoPath);
        }
        boolean empty = streams.isEmpty();
        Ref.LongRef v1 = firstValue;
        Ref.LongRef v2 = secondValue;
        if (!empty) {
            Iterator it = streams.iterator();
            while (it.hasNext()) {
                StreamInfo s = (StreamInfo) it.next();
                // firstValue goes to startTimeMs and secondValue to timeoutMs on every row found,
                // and the whole list is then written in one updateAll call.
                s.setStartTimeMs(v1.element);
                s.setTimeoutMs(v2.element);
            }
            DownloadDao dao = 
            d.getInstance()
            .downloadDao();
            dao.updateAll(streams);
        }
        MediaItem fileItem = null;
        // Any Throwable from the file lookup is swallowed and treated as no match, so a failing
        // lookup skips the MediaItem update but not the event below.
        try {
            fileItem = 
                d.getInstance()
                .dataHub()
                .findFileByPath(activity.videoPath);
        } catch (Throwable t) {
        }
        Ref.LongRef v3 = thirdValue;
        if (fileItem != null) {
            // The same first two values become the item's added and modified times and thirdValue
            // its duration, before insertOrUpdateFile saves the item.
            fileItem.setAddedTime(v1.element);
            fileItem.setModifiedTime(v2.element);
            fileItem.setDurationMs(v3.element);
            DataHub hub = d.getInstance().dataHub();
            hub.insertOrUpdateFile(fileItem);
        }
        // The event is posted on the channel keyed by DownloadRecord's class name whether or not
        // any row or item was found, carrying the three values and the path in that order.
        EventChannel bus = EventBus.get(DownloadRecord.class.getName());
        DownloadRecord record = new DownloadRecord(v1.element, v2.element, v3.element, activity.videoPath);
        bus.post(record);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return (
             (UpdateAudioStateCoroutine)
            create(
                 o,
                 (Continuation) o2)
        )
        .invokeSuspend(Unit.INSTANCE);
    }
}
