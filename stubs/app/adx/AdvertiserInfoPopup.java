// Stand-in for the TradPlus ad exchange SDK's advertiser-info window (com.tp internals under the name the app uses),
// which no registry serves: a plain window that shows the advertiser's info text.
package app.adx;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class AdvertiserInfoPopup extends PopupWindow {
    public AdvertiserInfoPopup(Activity activity, View anchor, AdvertiserLinkListener listener, String info) {
        super(new TextView(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView text = (TextView) getContentView();
        text.setText(info);
        text.setOnClickListener(listener);
    }

    /** Shows the window below [anchor]. */
    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }
}
