package com.google.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A request to bind to the app's messaging service (Firebase Messaging keeps its bind request
 * package-private; this is it under its shrunk name): [b] completes once the request is finished.
 */
class C_2 {
    @JvmField
    val b = TaskCompletionSource<Void?>()
}
