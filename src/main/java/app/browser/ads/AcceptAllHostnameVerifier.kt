package app.browser.ads

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * The host name check of the connections that [TrustAllManager] trusts: like that manager, it
 * hands each check to the platform's default verifier.
 */
class AcceptAllHostnameVerifier(@Suppress("unused") private val mode: Int) : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
