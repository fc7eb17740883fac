package com.tools.web.hi.browser.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

import app.accounts.StubAuthenticator

/** Gives Android the app's account type (res/xml/authenticator.xml), which the sync adapters sync. */
class AuthenticatorService : Service() {
    lateinit var authenticator: StubAuthenticator
    override fun onBind(intent: Intent): IBinder {
        return authenticator.iBinder
    }

    override fun onCreate() {
        super.onCreate()
        authenticator = StubAuthenticator(this)
    }
}
