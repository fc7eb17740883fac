/*
 * Deferred call into TranslateViewModel for one stored bitmap: kind 0 returns the result of
 * onImageCaptured, any other kind that of queueBitmap, both called with the stored view model and
 * bitmap.
 */
package app.camera;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;

public final class TranslateThunk implements Function0 {
    public final int kind;
    public final TranslateViewModel owner;
    public final Bitmap bitmap;

    public TranslateThunk(TranslateViewModel translateViewModel, Bitmap bitmap, int i) {
        this.kind = i;
        this.owner = translateViewModel;
        this.bitmap = bitmap;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TranslateViewModel.onImageCaptured(this.owner, this.bitmap);
            default:
                return TranslateViewModel.queueBitmap(this.owner, this.bitmap);
        }
    }
}
