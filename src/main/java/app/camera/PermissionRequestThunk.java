/*
 * Deferred camera-permission prompt for one of two screens, picked by kind: 0 expects a
 * CameraTransActivity, any other value a FocusActivity. When neverAskAgain is true it opens the
 * settings screen through XXPermissions with the stored list; otherwise it asks again inside the
 * app. Each call returns Unit.
 */
package app.camera;

import android.Manifest;
import com.hjq.permissions.XXPermissions;
import com.tools.web.hi.browser.ui.focus.FocusActivity;
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity;

import app.background.EventReporter;
import app.base.BaseActivity;
import app.bridge.MultiAdapter;
import app.focus.PermissionMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestThunk implements Function0 {
    public final int kind;
    public final BaseActivity activity;
    /**
     * Read only when neverAskAgain is true, as the permission list handed to
     * startPermissionActivity.
     */
    public final List goToSettingsIntent;
    public final boolean neverAskAgain;

    public PermissionRequestThunk(boolean z, BaseActivity baseActivity, List list, int i) {
        this.kind = i;
        this.neverAskAgain = z;
        this.activity = baseActivity;
        this.goToSettingsIntent = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Logged on every kind-0 call before the branch, so both paths are counted.
                EventReporter.trackEventWithArg("HB_Perm_cam_show", "design");
                boolean z = this.neverAskAgain;
                // A kind-0 thunk built with any other activity throws ClassCastException here; the
                // default branch has the same rule for FocusActivity.
                CameraTransActivity cameraTransActivity = (CameraTransActivity) this.activity;
                if (z) {
                    XXPermissions.startPermissionActivity(cameraTransActivity, goToSettingsIntent);
                } else {
                    cameraTransActivity.getClass();
                    XXPermissions.with(cameraTransActivity).permission(Manifest.permission.CAMERA).request(new MultiAdapter(cameraTransActivity, 3));
                }
                return Unit.INSTANCE;
            default:
                boolean z2 = this.neverAskAgain;
                FocusActivity focusActivity = (FocusActivity) this.activity;
                if (z2) {
                    // Unlike kind 0, this event is logged only on the settings path.
                    EventReporter.trackEventWithArg("HB_Perm_Camera_Show", "default");
                    XXPermissions.startPermissionActivity(focusActivity, goToSettingsIntent);
                } else {
                    focusActivity.requestCameraPermission(PermissionMode.SECOND);
                }
                return Unit.INSTANCE;
        }
    }
}
