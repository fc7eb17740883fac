/*
 * Three-argument callback whose work depends on kind. Kind 0 treats owner as a TranslateViewModel
 * and takes a success flag and a result list: on success it stores translate state 2 and the
 * results and may consume a translate credit; on failure it resets state to 0 and the activity.
 * Any other kind forwards its arguments to VideoListFragment.bindItem and returns that result.
 */
package app.camera;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import app.ai.UnlockType;
import app.ai.UnlockManager;
import app.background.EventReporter;
import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.page.load.RowItem;
import app.page.load.VideoListFragment;
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity;
import app.callback.ResultSink;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class TranslateFinishCallback implements ResultSink {
    public final int kind;
    public final BaseViewModel owner;

    public TranslateFinishCallback(BaseViewModel baseViewModel, int i) {
        this.kind = i;
        this.owner = baseViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Stays null unless the host is a CameraTransActivity, which makes the failure branch do
        // nothing for any other host.
        CameraTransActivity cameraTransActivity = null;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ArrayList arrayList = (ArrayList) obj2;
                List list = (List) obj3;
                TranslateViewModel translateViewModel = (TranslateViewModel) this.owner;
                if (booleanValue) {
                    EventReporter.trackEventWithArg("HB_Trans_finish", "image");
                    translateViewModel.getTranslateState().k(2);
                    translateViewModel.getResults().k(arrayList);
                    // A credit is spent only when translation is enabled; the flag read through
                    // d() is unboxed, so a null value throws NullPointerException.
                    if (((Boolean) translateViewModel.getTranslateEnabled().d()).booleanValue()) {
                        UnlockManager.consumeCredit(UnlockType.TRANSLATE);
                    }
                } else {
                    BaseActivity hostActivity = translateViewModel.getHostActivity();
                    if (hostActivity instanceof CameraTransActivity) {
                        cameraTransActivity = (CameraTransActivity) hostActivity;
                    }
                    if (cameraTransActivity != null) {
                        translateViewModel.getTranslateState().k(0);
                        cameraTransActivity.resetState();
                    }
                }
                return Unit.INSTANCE;
            default:
                ItemBinding itemBinding = (ItemBinding) obj;
                return VideoListFragment.bindItem((VideoListFragment) (Object) this.owner, itemBinding, ((Integer) obj2).intValue(), (RowItem) obj3);
        }
    }
}
