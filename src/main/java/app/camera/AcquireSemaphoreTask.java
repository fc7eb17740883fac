package app.camera;

import Lb.D_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ob.c_2;
import pb.a_2;
import qb.h_2;
import j6.b_2;

/**
 * Task that waits until cameraOpenLock can be acquired, then releases it at once, so the lock is
 * not kept by this task.
 */
public final class AcquireSemaphoreTask extends h_2 implements Function2 {
    public final BaseCameraActivity owner;


    public AcquireSemaphoreTask(BaseCameraActivity baseCameraActivity, c_2 continuation2) {
        super(2, continuation2);
        this.owner = baseCameraActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AcquireSemaphoreTask) e((D_2) obj, (c_2) obj2)).i(Unit.INSTANCE);
    }

    @Override
    public final c_2 e(Object obj, c_2 continuation2) {
        return new AcquireSemaphoreTask(this.owner, continuation2);
    }

    @Override
    public final Object i(Object obj) {
        BaseCameraActivity baseCameraActivity = this.owner;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.q(obj);
        try {
            // A Throwable from acquire is printed and swallowed, and the release below still runs
            // afterwards.
            baseCameraActivity.cameraOpenLock.acquire();
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable th) {
                baseCameraActivity.cameraOpenLock.release();
                throw th;
            }
        }
        baseCameraActivity.cameraOpenLock.release();
        return Unit.INSTANCE;
    }
}
