/*
 * Copies a bitmap and a path, passed as the first two arguments of a three-argument suspend call,
 * into two Ref holders shared with the code that created the lambda. The body has no suspension
 * point and returns Unit, so after each call the refs hold that call's pair.
 */
package app.media3;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

public final class BitmapStoreCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String path;
    public Bitmap bitmap;
    public final Ref.ObjectRef pathRef;
    public final Ref.ObjectRef bitmapRef;

    public BitmapStoreCoroutine(Ref.ObjectRef pathRef, Ref.ObjectRef bitmapRef, Continuation continuation) {
        super(3, continuation);
        this.pathRef = pathRef;
        this.bitmapRef = bitmapRef;
    }

    @Override
    public Object invoke(Object bitmap, Object path, Object continuation) {
        // A fresh instance per call keeps the per-call bitmap and path apart, while every copy
        // writes to the same pathRef and bitmapRef.
        BitmapStoreCoroutine coroutine = new BitmapStoreCoroutine(pathRef, bitmapRef, (Continuation) continuation);
        coroutine.bitmap = (Bitmap) bitmap;
        coroutine.path = (String) path;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Bitmap currentBitmap = bitmap;
        String currentPath = path;
        pathRef.element = currentPath;
        bitmapRef.element = currentBitmap;
        return Unit.INSTANCE;
    }
}
