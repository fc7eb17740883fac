/*
 * Declares the contract a database callback fills in: lifecycle hooks on a SupportSQLiteDatabase,
 * two suspend factories, three listener setters and validity checks. onOpen, prepare and
 * isOpenAllowed are the only members with defaults. The companion object holds two helpers that
 * use no instance state. The first deletes a database file by path. The second packs an int into
 * four characters, which toString uses when kind is 2.
 */
package storage

import android.database.sqlite.SQLiteDatabase
import com.openmediation.sdk.api.toponCustom.ToponNotify
import com.openmediation.sdk.api.toponCustom.ToponStrategy1Notify
import com.openmediation.sdk.api.tradplusCustom.TradplusBidNotify
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

abstract class DatabaseCallback(
    @JvmField val code: Int,
    @JvmField val kind: Int,
) {
    abstract fun onCreate(db: SupportSQLiteDatabase)

    abstract fun onUpgrade(
        db: SupportSQLiteDatabase,
        oldVersion: Int,
        newVersion: Int,
    )

    abstract fun onDowngrade(
        db: SupportSQLiteDatabase,
        oldVersion: Int,
        newVersion: Int,
    )

    open suspend fun prepare(): Any? = Unit

    abstract fun onConfigure(db: SupportSQLiteDatabase)

    open fun onOpen(db: SupportSQLiteDatabase) = Unit

    abstract fun dispatchBatch(events: ArrayList<*>)

    abstract fun isValid(): Boolean

    abstract fun isReadOnly(): Boolean

    open fun isOpenAllowed(): Boolean = true

    abstract suspend fun createSession(): Any?

    abstract fun setToponListener(toponNotify: ToponNotify)

    abstract fun setToponStrategyListener(toponStrategy1Notify: ToponStrategy1Notify)

    abstract fun setTradplusBidListener(tradplusBidNotify: TradplusBidNotify)

    override fun toString(): String {
        // Only kind 2 shows code as four characters; every other kind falls back to
        // Object.toString.
        when (kind) {
            2 -> {
                return intToFourCc(code)
            }

            else -> return super.toString()
        }
    }

    companion object {
        // Deletes the database file unless the name is ":memory:" or blank.
        @JvmStatic
        fun deleteDatabase(database: String) {
            if (database.equals(":memory:", ignoreCase = true)) {
                return
            }
            // trim with it <= ' ' also removes control characters, so a name made only of spaces
            // or control characters is skipped.
            if (database.trim { it <= ' ' }.isEmpty()) {
                return
            }
            // Any exception from the delete is swallowed, so a failed delete cannot be seen by the
            // caller.
            try {
                SQLiteDatabase.deleteDatabase(File(database))
            } catch (ignore: Exception) {
            }
        }

        @JvmStatic
        fun intToFourCc(chunkName: Int): String {
            // The high byte comes first. For example, 0x41424344 gives "ABCD". Each byte becomes
            // the char with that code, from 0 to 255.
            val sb = StringBuilder()
            sb.append(((chunkName shr 24) and 0xFF).toChar())
            sb.append(((chunkName shr 16) and 0xFF).toChar())
            sb.append(((chunkName shr 8) and 0xFF).toChar())
            sb.append((chunkName and 0xFF).toChar())
            return sb.toString()
        }
    }
}
