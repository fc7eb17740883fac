package app.browser.ads

import app.translate.InitTask

/** The app's first install time in milliseconds, -1 while it is unknown (InitTask kind 28). */
object InstallTimeHolder {
    val installTime: Long
        get() = InitTask(28).invoke() as Long
}
