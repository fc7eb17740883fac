package app.util

import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope

/** A coroutine block that opens the soft keyboard for [view] once it runs on the main thread. */
class ShowKeyboardTask(private val context: Context, private val view: View) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showKeyBoard(context, view)
}
