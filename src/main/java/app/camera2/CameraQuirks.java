/*
 * Reduces a CameraX Quirks set to two boolean flags, chosen by the constructor's variant argument.
 * Variant 1 reads the capture-intent-preview and video-snapshot quirks from the given set. Any
 * other variant reads the auto-flash quirk from the given set and the auto-flash AE crash quirk
 * from the device-wide DeviceQuirks list, so in that branch both fields hold auto-flash results.
 */
package app.camera2;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;
import java.util.Iterator;

public final class CameraQuirks {
    public final boolean captureIntentPreviewWorkaround;
    public final boolean imageCaptureFailWorkaround;

    public CameraQuirks(Quirks quirkSet, int variant) {
        switch (variant) {
            case 1:
                // Dereferences quirkSet, so a null set throws NullPointerException before either
                // field is assigned.
                quirkSet.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = quirkSet.getAll(Quirk.class).iterator();
                while (it.hasNext()) {
                    Quirk removeActivityBinding = (Quirk) it.next();
                    // isAssignableFrom also keeps subclasses of CaptureIntentPreviewQuirk, not
                    // only that exact class.
                    if (CaptureIntentPreviewQuirk.class.isAssignableFrom(removeActivityBinding.getClass())) {
                        arrayList.add(removeActivityBinding);
                    }
                }
                Iterator it2 = arrayList.iterator();
                boolean enabled;
                // Becomes true as soon as one collected quirk asks for the workaround, and false
                // when none do or the list is empty.
                while (true) {
                    if (!it2.hasNext()) {
                        enabled = false;
                        break;
                    } else if (((CaptureIntentPreviewQuirk) it2.next()).workaroundByCaptureIntentPreview()) {
                        enabled = true;
                        break;
                    }
                }
                this.captureIntentPreviewWorkaround = enabled;
                this.imageCaptureFailWorkaround = quirkSet.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
                return;
            default:
                // This branch runs for every variant other than 1, including 0.
                this.captureIntentPreviewWorkaround = quirkSet.contains(ImageCaptureFailWithAutoFlashQuirk.class);
                this.imageCaptureFailWorkaround = DeviceQuirks.getAll().get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
                return;
        }
    }
}
