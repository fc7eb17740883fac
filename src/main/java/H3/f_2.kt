package H3

import android.content.Context

/** Carries the context [n] that a task-executor supplier builds its executor on. */
class f_2(@JvmField val n: Context)
