// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), which no registry here
// serves: the AppsFlyer SDK (af-android-sdk) asks it which store link the app was installed from.
// It is a device service (the GetApps store) that is not here, so a connection reports the service
// unavailable and no referrer comes. Only the members the SDK calls.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {
    companion object {
        fun newBuilder(context: Context) = Builder()
    }

    class Builder {
        fun build() = GetAppsReferrerClient()
    }

    /** The store's service is not on this device: 1, SERVICE_UNAVAILABLE. */
    fun startConnection(listener: GetAppsReferrerStateListener) = listener.onGetAppsReferrerSetupFinished(1)

    fun isReady() = false

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("not connected")

    fun endConnection() = Unit
}

/** The referrer a connected client reads; none is read here. */
class GetAppsReferrerDetails

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
