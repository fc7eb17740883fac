package app.callback

import com.google.common.util.concurrent.FutureCallback

/** Told how a future ended: its value, or the failure. */
interface Callback : FutureCallback<Any?>
