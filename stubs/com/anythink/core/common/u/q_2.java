// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls, under the SDK's own short names.
package com.anythink.core.common.u;

import android.content.Context;

/** Screen units. */
public final class q_2 {
    private q_2() {}

    /** dp to pixels, rounded. */
    public static int b(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
