// Stand-in for ML Kit's bundled text recognizer under its shrunk name (text-recognition-bundled-common's
// com.google.mlkit.vision.text.bundled.common.zba), which loads the native OCR pipeline
// (mlkit_google_ocr_pipeline) before building it. That Android library does not load on the JVM: here its
// load error becomes a RemoteException, as the recognizer reports a pipeline that fails to start, so ML Kit
// fails the recognition task (MlKitException "Failed to init text recognizer"). Where the library loads,
// it runs the served pipeline as the served class does.
package com.google.mlkit.vision.text.bundled.common;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;
import com.google.mlkit.vision.text.pipeline.VkpTextRecognizerOptions;
import com.google.mlkit.vision.text.pipeline.zbi;
import com.google.mlkit.vision.text.pipeline.zbn;
import com.google.mlkit.vision.text.pipeline.zbo;

final class zba extends zbnz {
    private final Context zba;
    private final String zbb;
    private final boolean zbc;
    private final String zbd;
    private final String zbe;
    private zbi zbf;

    zba(Context context, String first, String second, String third, boolean lowLatency) {
        this.zba = context;
        this.zbb = first;
        this.zbd = second;
        this.zbe = third;
        this.zbc = lowLatency;
    }

    /** Recognizes the image with the started pipeline. */
    @Override
    public final zbok zbb(IObjectWrapper image, zbnx frame) throws RemoteException {
        zbi pipeline = zbf;
        if (pipeline == null) throw new RemoteException("Process is started without initiation.");
        zbn result = Preconditions.checkNotNull(pipeline).zbb(image, frame, true);
        zbo status = result.zbc();
        if (!status.zbd()) throw (RemoteException) status.zbb().zba();
        return result.zbb();
    }

    /** Loads the native pipeline and starts it. */
    @Override
    public final void zbc() throws RemoteException {
        if (zbf != null) return;
        try {
            System.loadLibrary("mlkit_google_ocr_pipeline");
        } catch (UnsatisfiedLinkError e) {
            throw new RemoteException("Failed to initialize detector. " + e.getMessage());
        }
        String third = zbe == null || zbe.isEmpty() ? "" : zbe;
        VkpTextRecognizerOptions.Builder options = VkpTextRecognizerOptions.builder(zbb, zbd, third);
        options.setEnableLowLatencyInBackground(zbc);
        zbf = zbi.zba(zba, options.build());
        zbo status = zbf.zbc();
        if (!status.zbd()) throw (RemoteException) status.zbb().zba();
    }

    @Override
    public final void zbd() {
        if (zbf != null) {
            zbf.zbd();
            zbf = null;
        }
    }

    @Override
    public final zbf[] zbe(IObjectWrapper image, zbnx frame) throws RemoteException {
        throw new RemoteException("#recognizeBitmap should not be triggered from text thick client.");
    }
}
