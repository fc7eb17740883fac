/*
 * Callback handed an app bar layout and its current vertical offset.
 */
package app.ui.layout;

import com.google.android.material.appbar.AppBarLayout;

public interface OffsetChangedListener {

     void onOffsetChanged(AppBarLayout layout, int verticalOffset);
}
