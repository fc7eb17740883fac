package app.dbreflect

import app.translate.InitTask
import java.lang.reflect.Method

/** SQLite methods looked up by reflection once, on first use; null when the platform lacks one. */
object DatabaseMethods {
    /** SQLiteDatabase.getThreadSession, made accessible. */
    @JvmField
    val sessionMethod: Lazy<Method?> = lazy { InitTask(12).invoke() as Method? }
}
