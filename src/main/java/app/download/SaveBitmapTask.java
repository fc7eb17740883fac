package app.download;

import app.data.StreamInfo;
import Lb.D_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ob.c_2;
import pb.a_2;
import qb.h_2;
import j6.b_2;

/**
 * Task that passes the target's language, subtitle and fallbackText to
 * DownloadHelper.onDownloadFinished.
 */
public final class SaveBitmapTask extends h_2 implements Function2 {
    public final StreamInfo target;


    public SaveBitmapTask(StreamInfo streamInfo, c_2 continuation2) {
        super(2, continuation2);
        this.target = streamInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a fresh copy built by e, so every run reuses the same target.
        return ((SaveBitmapTask) e((D_2) obj, (c_2) obj2)).i(Unit.INSTANCE);
    }

    @Override
    public final c_2 e(Object obj, c_2 continuation2) {
        return new SaveBitmapTask(this.target, continuation2);
    }

    @Override
    public final Object i(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.q(obj);
        Byte[] array = DownloadHelper.lock;
        StreamInfo streamInfo = this.target;
        DownloadHelper.onDownloadFinished(streamInfo.language, streamInfo.subtitle, streamInfo.fallbackText);
        return Unit.INSTANCE;
    }
}
