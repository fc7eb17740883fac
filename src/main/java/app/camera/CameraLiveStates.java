/*
 * Pairs two BindingState values, each starting from 0, with PermissionThunk actions on one
 * CameraTransViewModel: first speaks its input in the source language, second its hint in the
 * target language.
 */
package app.camera;

import app.base.BannerData;
import app.base.BindingState;

public final class CameraLiveStates extends BannerData {
    public final BindingState first;
    public final BindingState second;

    public CameraLiveStates(CameraTransViewModel cameraTransViewModel) {
        PermissionThunk permissionThunk = new PermissionThunk(cameraTransViewModel, 0);
        this.first = new BindingState(0, permissionThunk);
        PermissionThunk permissionThunk2 = new PermissionThunk(cameraTransViewModel, 1);
        this.second = new BindingState(0, permissionThunk2);
    }
}
