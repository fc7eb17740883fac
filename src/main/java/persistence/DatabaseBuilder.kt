package persistence

import android.content.Context

/** What a Room database is built from: the context, the database class and the file name. */
class DatabaseBuilder(val context: Context, val klass: Class<*>, val name: String)
