// Stand-in for the OpenMediation SDK (com.openmediation.sdk), which no registry serves: only the members this app calls.
package com.openmediation.sdk.api.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows a native ad's icon. */
public class AdIconView extends ImageView {
    public AdIconView(Context context) { super(context); }
    public AdIconView(Context context, AttributeSet attrs) { super(context, attrs); }
}
