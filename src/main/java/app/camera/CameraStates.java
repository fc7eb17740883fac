/*
 * Groups nine BindingState values for one TranslateViewModel, each built with an initial 0 and a
 * CameraTransActions holding the view model and a kind number. Field order fixes which kind each
 * state gets, and kinds 1 and 2 are not used by any field here.
 */
package app.camera;

import app.base.BannerData;
import app.base.BindingState;

public final class CameraStates extends BannerData {
    public final BindingState first;
    public final BindingState second;
    public final BindingState third;
    public final BindingState fourth;
    public final BindingState fifth;
    public final BindingState sixth;
    public final BindingState seventh;
    public final BindingState eighth;
    public final BindingState ninth;

    public CameraStates(TranslateViewModel translateViewModel) {
        // first takes kind 0; from second on the kinds run from 3 upward, one per field, so for
        // example fifth gets 6 and ninth gets 10.
        CameraTransActions cameraTransActions = new CameraTransActions(translateViewModel, 0);
        this.first = new BindingState(0, cameraTransActions);
        CameraTransActions cameraTransActions2 = new CameraTransActions(translateViewModel, 3);
        this.second = new BindingState(0, cameraTransActions2);
        CameraTransActions cameraTransActions3 = new CameraTransActions(translateViewModel, 4);
        this.third = new BindingState(0, cameraTransActions3);
        CameraTransActions cameraTransActions4 = new CameraTransActions(translateViewModel, 5);
        this.fourth = new BindingState(0, cameraTransActions4);
        CameraTransActions cameraTransActions5 = new CameraTransActions(translateViewModel, 6);
        this.fifth = new BindingState(0, cameraTransActions5);
        CameraTransActions cameraTransActions6 = new CameraTransActions(translateViewModel, 7);
        this.sixth = new BindingState(0, cameraTransActions6);
        CameraTransActions cameraTransActions7 = new CameraTransActions(translateViewModel, 8);
        this.seventh = new BindingState(0, cameraTransActions7);
        CameraTransActions cameraTransActions8 = new CameraTransActions(translateViewModel, 9);
        this.eighth = new BindingState(0, cameraTransActions8);
        // Each state gets its own CameraTransActions instance, so no two fields share one.
        CameraTransActions cameraTransActions9 = new CameraTransActions(translateViewModel, 10);
        this.ninth = new BindingState(0, cameraTransActions9);
    }
}
