package androidx.datastore.preferences.protobuf

import android.content.Context
import android.os.PowerManager
import app.util2.AppUtils

/** App helpers that were moved into this package under a short name. */
object q0_2 {
    /** True while the screen is on and interactive. */
    @JvmStatic
    fun x(): Boolean =
        (AppUtils.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}
