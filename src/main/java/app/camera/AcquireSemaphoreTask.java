/*
 * Coroutine body that calls acquire and then release on the owning camera activity's
 * cameraOpenLock and returns Unit. invoke goes through e to build a fresh task for the same owner
 * and then runs i on it.
 */
package app.camera;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import qb.h_2;
import kotlin.ResultKt;

public final class AcquireSemaphoreTask extends h_2 implements Function2<Object, Object, Object> {
    public final BaseCameraActivity owner;


    public AcquireSemaphoreTask(BaseCameraActivity baseCameraActivity, Continuation continuation2) {
        super(2, continuation2);
        this.owner = baseCameraActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is cast, but e ignores it; only the continuation is carried
        // into the new task.
        return ((AcquireSemaphoreTask) e((CoroutineScope) obj, (Continuation) obj2)).i(Unit.INSTANCE);
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation2) {
        return new AcquireSemaphoreTask(this.owner, continuation2);
    }

    @Override
    public final Object i(Object obj) {
        BaseCameraActivity baseCameraActivity = this.owner;
        // A failed incoming result is rethrown here, before the lock is touched.
        ResultKt.throwOnFailure(obj);
        try {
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
