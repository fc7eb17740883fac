/*
 * Coroutine body that publishes a bitmap to the activity's TranslateViewModel, refreshes the views
 * and then starts processing. invoke and e make a fresh task sharing the same activity and
 * ObjectRef, so the bitmap used is whatever the ref holds when i runs, not when the task was
 * built.
 */
package app.camera;

import android.graphics.Bitmap;
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import qb.h_2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Task that shows the bitmap held in $bitmap.element on the activity and starts processing it.
 */
public final class ShowBitmapTask extends h_2 implements Function2<Object, Object, Object> {
    public final CameraTransActivity $activity;
    public final ObjectRef $bitmap;

    public ShowBitmapTask(CameraTransActivity cameraTransActivity, ObjectRef objectRef, Continuation continuation2) {
        super(2, continuation2);
        this.$activity = cameraTransActivity;
        this.$bitmap = objectRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowBitmapTask) e((CoroutineScope) obj, (Continuation) obj2)).i(Unit.INSTANCE);
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation2) {
        return new ShowBitmapTask(this.$activity, this.$bitmap, continuation2);
    }

    @Override
    public final Object i(Object obj) {
        ResultKt.throwOnFailure(obj);
        // When the activity is destroyed or finishing, nothing is set or shown and the task just
        // returns Unit.
        if (!this.$activity.isDestroyed() && !this.$activity.isFinishing()) {
            ((TranslateViewModel) this.$activity.getViewModel()).getImageLoaded().k(Boolean.TRUE);
            ((TranslateViewModel) this.$activity.getViewModel()).getBitmap().k((Bitmap) this.$bitmap.element);
            ((TranslateViewModel) this.$activity.getViewModel()).getResults().k(new ArrayList());
            // Image flag, bitmap and an empty results list are set first, so showImage and
            // updateViews draw the new image without results from a previous one; processBitmap
            // runs last.
            this.$activity.showImage();
            this.$activity.updateViews();
            ((TranslateViewModel) this.$activity.getViewModel()).processBitmap((Bitmap) this.$bitmap.element);
        }
        return Unit.INSTANCE;
    }
}
