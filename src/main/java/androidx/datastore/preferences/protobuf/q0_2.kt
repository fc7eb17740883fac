package androidx.datastore.preferences.protobuf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.util2.AppUtils

/** App helpers that were moved into this package under a short name. */
object q0_2 {
    /** True while the screen is on and interactive. */
    @JvmStatic
    fun x(): Boolean =
        (AppUtils.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    /** Shares a page: its URL as text, its title as the subject and the chooser's title. */
    @JvmStatic
    fun m(activity: Activity, url: String?, title: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url).putExtra(Intent.EXTRA_SUBJECT, title)
        activity.startActivity(Intent.createChooser(send, title))
    }

    /** Throws the SQLite error [code] with [message] (as androidx.sqlite does for its connections). */
    @JvmStatic
    fun A(code: Int, message: String): Nothing = androidx.sqlite.throwSQLiteException(code, message)
}
