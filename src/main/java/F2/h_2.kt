package F2

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The settings of a framework SQLite open helper (androidx.sqlite keeps its own holder of them
 * internal): [n] the context, [u] the database name (null for one in memory), [v] the callback,
 * [w] whether the file lives in the no-backup folder, [x] whether data may be lost on recovery and
 * [z] whether write-ahead logging is on.
 */
class h_2(
    @JvmField val n: Context,
    @JvmField val u: String?,
    @JvmField val v: SupportSQLiteOpenHelper.Callback,
    @JvmField val w: Boolean,
    @JvmField val x: Boolean,
) {
    @JvmField
    var z = false
}
