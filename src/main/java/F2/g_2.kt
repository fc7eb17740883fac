package F2

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * The framework open helper of the database [name] (a path, or null for one in memory), built by
 * androidx.sqlite's public factory. Each database it opens is also kept in [ref].
 */
class g_2 private constructor(
    private val helper: SupportSQLiteOpenHelper,
    private val ref: app.refs.BannerRef,
) : SupportSQLiteOpenHelper by helper {

    constructor(
        context: Context,
        name: String?,
        ref: app.refs.BannerRef,
        callback: SupportSQLiteOpenHelper.Callback,
        allowDataLossOnRecovery: Boolean,
    ) : this(
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(callback)
                .allowDataLossOnRecovery(allowDataLossOnRecovery)
                .build(),
        ),
        ref,
    )

    override val writableDatabase: SupportSQLiteDatabase
        get() = helper.writableDatabase.also { ref.value = it }

    override val readableDatabase: SupportSQLiteDatabase
        get() = helper.readableDatabase.also { ref.value = it }
}
