/*
 * Coroutine body that shows a bitmap held in a shared ObjectRef through the activity's
 * TranslateViewModel. invoke and e build a fresh task around the same activity and ref, and i
 * reads the ref only when it runs.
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
 * Task that shows $result.element as the current bitmap, then processes it when it is non-null.
 */
public final class ShowResultTask extends h_2 implements Function2<Object, Object, Object> {
    public final CameraTransActivity $activity;
    public final ObjectRef $result;

    public ShowResultTask(CameraTransActivity cameraTransActivity, ObjectRef objectRef, Continuation continuation2) {
        super(2, continuation2);
        this.$activity = cameraTransActivity;
        this.$result = objectRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowResultTask) e((CoroutineScope) obj, (Continuation) obj2)).i(Unit.INSTANCE);
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation2) {
        return new ShowResultTask(this.$activity, this.$result, continuation2);
    }

    @Override
    public final Object i(Object obj) {
        ResultKt.throwOnFailure(obj);
        // If the activity is finishing or destroyed, nothing is set and the outer return yields
        // Unit.
        if (!this.$activity.isFinishing() && !this.$activity.isDestroyed()) {
            ((TranslateViewModel) this.$activity.getViewModel()).getImageLoaded().k(Boolean.TRUE);
            ((TranslateViewModel) this.$activity.getViewModel()).getBitmap().k((Bitmap) this.$result.element);
            ((TranslateViewModel) this.$activity.getViewModel()).getResults().k(new ArrayList());
            // Results were cleared just before, so the views redraw the new image without old
            // translations.
            this.$activity.showImage();
            this.$activity.updateViews();
            // Read once into a local so the check and the call see the same value; a null element
            // still marks the image loaded and clears the results, but starts no processing.
            Bitmap bitmap = (Bitmap) this.$result.element;
            if (bitmap != null) {
                ((TranslateViewModel) this.$activity.getViewModel()).processBitmap(bitmap);
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
