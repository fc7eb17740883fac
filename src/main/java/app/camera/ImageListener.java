/*
 * Forwards each ImageReader image-available event to work tied to the owning camera activity.
 */
package app.camera;

import android.media.ImageReader;

import Lb.G_2;
import app.browser.ads.ToastHelper;

public final class ImageListener implements ImageReader.OnImageAvailableListener {
    public final BaseCameraActivity owner;


    public ImageListener(BaseCameraActivity baseCameraActivity) {
        this.owner = baseCameraActivity;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        BaseCameraActivity baseCameraActivity = this.owner;
        // Only builds an AdSessionState from the owner and the reader and hands it, with
        // ToastHelper.appScope, to G_2.x; the image itself is not read here.
        G_2.x(ToastHelper.appScope, null, null, new AdSessionState(baseCameraActivity, imageReader, null), 3);
    }
}
