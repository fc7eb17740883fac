package app.db

import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.widget.ObservableValue

/**
 * Runs a block of statements on a Room database connection, blocking the caller: [isReadOnly]
 * takes a reader connection, [inTransaction] wraps the block in a transaction. The block gets the
 * connection and returns the result. Also sets observable values from background jobs.
 */
object DbExecutor {

    @JvmStatic
    fun performBlocking(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? {
        @Suppress("UNCHECKED_CAST")
        val f = block as Function1<SQLiteConnection, Any?>
        return androidx.room.util.performBlocking(db, isReadOnly, inTransaction, f)
    }

    @JvmStatic
    fun execute(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, isReadOnly, inTransaction, block)

    @JvmStatic
    fun perform(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, isReadOnly, inTransaction, block)

    @JvmStatic
    fun run(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, isReadOnly, inTransaction, block)

    @JvmStatic
    fun query(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, isReadOnly, inTransaction, block)

    /** Sets [value] on [target] when it differs from the value held. */
    @JvmStatic
    fun <T> update(target: ObservableValue<T>, value: T) {
        if (target.getValue() != value) target.setValue(value)
    }

    /** Sets [value] on the main thread, posts it from any other. */
    @JvmStatic
    fun <T> emit(target: MutableLiveData<T>, value: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) target.setValue(value) else target.postValue(value)
    }
}
