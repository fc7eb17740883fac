// Stand-in for the TradPlus ad exchange SDK's advertiser-link click handler (com.tp internals under the name the app
// uses), which no registry serves: a click closes the advertiser-info window.
package app.adx;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.tp.adx.sdk.InnerMediaVideoMgr;

import java.lang.ref.WeakReference;

public class AdvertiserLinkListener implements View.OnClickListener {
    private final InnerMediaVideoMgr mgr;
    private final WeakReference<Activity> activity;

    public AdvertiserLinkListener(InnerMediaVideoMgr mgr, WeakReference<Activity> activity) {
        this.mgr = mgr;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupWindow window = mgr.C;
        if (window != null && activity.get() != null) window.dismiss();
        mgr.C = null;
    }
}
