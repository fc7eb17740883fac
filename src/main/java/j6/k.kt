package j6

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** The executor that runs a task's callbacks on [context]'s main thread. */
fun k(context: Context): Executor = ContextCompat.getMainExecutor(context)
