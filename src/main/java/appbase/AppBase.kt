package appbase

import android.app.Application

/** Base of the app's Application class. */
open class AppBase : Application()
