package services

import android.content.Context

/** The app's services as a provider builds them, on the application context. */
class AppServices(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
