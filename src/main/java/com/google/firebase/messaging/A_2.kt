package com.google.firebase.messaging

import android.content.Intent

/**
 * Firebase Messaging's wake lock holder under its shrunk name (the library keeps WakeLockHolder
 * package-private): [a] releases the wake lock held for a wakeful intent once its work is done.
 */
object A_2 {
    @JvmStatic
    fun a(intent: Intent?) {
        if (intent != null) WakeLockHolder.completeWakefulIntent(intent)
    }
}
