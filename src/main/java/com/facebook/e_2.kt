package com.facebook

import androidx.room.Room
import com.blankj.utilcode.util.Utils
import com.tools.web.hi.browser.db.RensaTro

/**
 * The holder of the app's one Room database (RensaTro.lock), which the shrinker moved into this
 * package under this name: the first caller builds the database, later callers share it.
 */
class e_2 {
    fun getInstance(): RensaTro {
        RensaTro.INSTANCE?.let { return it }
        synchronized(this) {
            RensaTro.INSTANCE?.let { return it }
            val database = Room.databaseBuilder(Utils.getApp(), RensaTro::class.java, "RensaTro").build()
            RensaTro.INSTANCE = database
            return database
        }
    }

    /** [getInstance] under the short name some callers use. */
    fun q(): RensaTro = getInstance()
}
