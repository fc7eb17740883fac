/*
 * Provides an Android account authenticator whose callbacks do no account work. Each
 * Bundle-returning method returns a new empty Bundle whatever its arguments; only the token label
 * gives real content, the app name string.
 */
package app.accounts

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle
import com.tools.web.hi.browser.R

class StubAuthenticator(val context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * Credentials are never checked here; the caller gets an empty Bundle with no result keys.
     */
    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle {
        return Bundle()
    }

    /**
     * No account is created and no UI is started; the caller receives an empty Bundle.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle {
        return Bundle()
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        return Bundle()
    }

    /**
     * No token is issued or looked up, so callers asking for a token get an empty Bundle.
     */
    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        return Bundle()
    }

    /**
     * Every token type gets the same label, read from resources through the stored context.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String {
        return context.getString(R.string.app_name)
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<String>?
    ): Bundle {
        return Bundle()
    }

    /**
     * Neither the arguments nor the account are read.
     */
    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        return Bundle()
    }
}
